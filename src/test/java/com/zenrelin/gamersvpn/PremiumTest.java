/*
 * Checks the premium screen in two cases. With no billing store to answer, buying reports
 * unavailable and premium stays off. With a completed purchase handed straight to the purchase
 * listener, premium turns on, and a new home screen then loads no native, banner or interstitial
 * ads.
 */
package com.zenrelin.gamersvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.zenrelin.gamersvpn.activity.Info_Activity;
import com.zenrelin.gamersvpn.pro.PremiumActivity;
import com.zenrelin.gamersvpn.pro.ProConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest extends ScreenTest {

    /**
     * Opens the premium screen as the home button does and returns the running activity.
     */
    private PremiumActivity open(MainActivity activity) {
        click(activity, R.id.purchaseLayout);
        return follow(activity, PremiumActivity.class).get();
    }

    @Test
    public void buyingWithoutTheStoreAnswersUnavailableAndPremiumStaysOff() {
        MainActivity activity = launch();
        PremiumActivity premium = open(activity);
        // Gives the billing client's setup time to answer on the main looper before buy is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        click(premium, R.id.premium_buy);

        assertEquals(premium.getString(R.string.premium_unavailable), text(premium, R.id.premium_text));
        assertFalse(ProConfig.isPremium(premium));
    }

    @Test
    public void aCompletedPurchaseMakesPremiumAndTurnsAdsOff() throws Exception {
        PremiumActivity premium = open(launch());
        // Built from purchase JSON and a signature and handed to the listener directly, so no
        // store takes part.
        Purchase purchase = new Purchase("{\"productId\":\"premium\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\",\"acknowledged\":true}", "signature");

        // Calls the billing listener directly with an OK result, as the billing client would after
        // a purchase.
        premium.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(purchase));

        assertTrue(ProConfig.isPremium(premium));
        assertEquals(premium.getString(R.string.premium_active), text(premium, R.id.premium_text));
        // Clears the logs so only logs from the relaunch below are checked for interstitial
        // activity.
        ShadowLog.clear();
        // A fresh home screen reads the premium flag at start, so it shows whether premium reaches
        // later screens.
        MainActivity activity = launch();
        click(activity, R.id.speedtest);
        Info_Activity info = follow(activity, Info_Activity.class).get();
        // One second is enough for any ad load to answer, since every stub ad answers on the next
        // main-looper pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.nativeHome).getVisibility());
        assertEquals(0, ((LinearLayout) info.findViewById(R.id.ad_container_speed_test)).getChildCount());
        // No INTERSTITIAL log means the interstitial was not even tried.
        assertTrue(ShadowLog.getLogsForTag("INTERSTITIAL").isEmpty());
    }
}
