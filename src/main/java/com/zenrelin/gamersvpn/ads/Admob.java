/*
 * Shows a banner ad inside a container the caller supplies. setBanner starts the Mobile Ads SDK,
 * then checks the shared ad switch in Const and the premium status from ProConfig. Only when ads
 * are on and the user is not premium does it build a standard-size banner with the unit id from
 * Const, attach it to the container and request an ad. Load results are logged under TAG.
 */
package com.zenrelin.gamersvpn.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zenrelin.gamersvpn.api.Const;
import com.zenrelin.gamersvpn.pro.ProConfig;

public class Admob {


    public static InterstitialAd mInterstitialAd;
    public static String TAG = "adsTestinggg";


    public static void setBanner(Activity activity, LinearLayout addContainer) {
        // Initialization runs on every call with an empty completion callback, and the banner
        // request below does not wait for it to finish.
        MobileAds.initialize(activity, initializationStatus -> {
        });

        // This is a substring test, so any value that contains "true" anywhere counts as ads being
        // switched on.
        if (Const.isAdsActive.contains("true") && !ProConfig.isPremium(activity)) {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Const.banner);

            AdRequest adRequest = new AdRequest.Builder().build();
            // The view is added to the container before the request is made, so it holds its place
            // in the layout while the ad loads.
            addContainer.addView(adView);
            adView.loadAd(adRequest);

            // Success and failure are only logged, so a failed load leaves an empty banner view in
            // the container.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.d(TAG, "onAdFailedToLoad: " + loadAdError.toString());

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.d(TAG, "onAdLoaded: ");

                }
            });
        } else {
            // Either ads are switched off or the user is premium; in both cases nothing is added
            // to the container.
            Log.d(TAG, "loadAdmobBanner: cancelled");
        }
    }




}
