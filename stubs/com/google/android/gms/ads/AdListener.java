package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads, which can't be had here (see README): what a banner tells of its load.
 */
public abstract class AdListener {

    /**
     * The real listener has more callbacks, such as onAdClicked.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
