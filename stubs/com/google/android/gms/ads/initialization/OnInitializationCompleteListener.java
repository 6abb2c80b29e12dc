package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads, which can't be had here (see README): told when MobileAds is initialised.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
