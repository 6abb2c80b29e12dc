/*
 * Sells the one-time premium product. onCreate shows whether premium is already stored, then
 * builds a BillingClient with this activity as the purchase listener and starts connecting. buy
 * queries the product's details and launches the purchase flow only if the client is ready and the
 * product exists. onPurchasesUpdated stores premium through ProConfig for a PURCHASED entry of
 * that product, acknowledges it if needed and shows the outcome. The connection is closed in
 * onDestroy.
 */
package com.zenrelin.gamersvpn.pro;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.zenrelin.gamersvpn.R;

import java.util.Collections;
import java.util.List;

/**
 * Offers premium and buys it through Play Billing. Premium is stored only for a purchase that the
 * store reports as completed.
 */
public class PremiumActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    private BillingClient billingClient;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        message = findViewById(R.id.premium_text);
        if (ProConfig.isPremium(this)) {
            message.setText(R.string.premium_active);
        }
        findViewById(R.id.premium_back).setOnClickListener(v -> finish());
        findViewById(R.id.premium_buy).setOnClickListener(v -> buy());

        // The library requires pending purchases to be enabled before build. A purchase still
        // awaiting payment then arrives in the PENDING state, which the listener doesn't store.
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        // Connecting is asynchronous, and nothing waits for it here. A disconnect does nothing, so
        // buy later sees isReady false and shows the unavailable text.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                // buy() asks isReady() when the user asks to buy.
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void buy() {
        // Checked at tap time, so a tap before setup finishes shows the unavailable text instead
        // of failing.
        if (!billingClient.isReady()) {
            message.setText(R.string.premium_unavailable);
            return;
        }
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(getString(R.string.premium_product_id))
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product)).build();
        // The callback may arrive off the main thread, so views change and the flow launches
        // inside runOnUiThread.
        billingClient.queryProductDetailsAsync(params, (result, details) -> runOnUiThread(() -> {
            // A failed query or an empty list, such as an id the store doesn't know, ends with the
            // unavailable text.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK
                    || details.getProductDetailsList().isEmpty()) {
                message.setText(R.string.premium_unavailable);
                return;
            }
            // Only the first details entry is bought; the query asked for a single product.
            BillingFlowParams flow = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(details.getProductDetailsList().get(0)).build()))
                    .build();
            billingClient.launchBillingFlow(this, flow);
        }));
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
        // A cancelled or failed flow, or an OK result with no purchases, falls through to the
        // not-completed text.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Skips pending purchases and other products. The first matching purchase is
                // stored and ends the method.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                        && purchase.getProducts().contains(getString(R.string.premium_product_id))) {
                    ProConfig.savePurchase(this);
                    // Only an unacknowledged purchase is acknowledged. The callback's result isn't
                    // looked at, and it doesn't change the stored premium state.
                    if (!purchase.isAcknowledged()) {
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(), ack -> {
                        });
                    }
                    message.setText(R.string.premium_active);
                    return;
                }
            }
        }
        message.setText(R.string.premium_not_completed);
    }

    @Override
    protected void onDestroy() {
        // Releases the billing connection before the activity goes away.
        billingClient.endConnection();
        super.onDestroy();
    }
}
