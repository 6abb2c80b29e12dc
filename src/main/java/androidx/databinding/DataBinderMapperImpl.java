/*
 * Maps a layout id to its binding for DataBindingUtil. Only fragment_main gets one, built over its
 * single root view. Layouts with several roots, lookups by tag and BR names all answer nothing.
 */
package androidx.databinding;

import android.view.View;

import com.zenrelin.gamersvpn.R;
import com.zenrelin.gamersvpn.databinding.FragmentMainBinding;

/**
 * The mapper that DataBindingUtil loads by this name, which the data binding compiler would
 * generate: it makes the binding of each data-bound layout, here fragment_main alone.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout id gives null, so no other layout has a binding here.
    return layoutId == R.layout.fragment_main ? new FragmentMainBinding(component, view) : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Answers 0 for every tag, so no layout is ever found by its tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
