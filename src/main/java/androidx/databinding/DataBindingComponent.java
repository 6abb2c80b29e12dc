package androidx.databinding;

/**
 * What the data binding compiler would generate for this app: the layouts use no binding
 * adapters, so it holds none.
 */
public interface DataBindingComponent {
}
