package com.google.android.gms.ads.nativead;

/**
 * Stand-in for Google Mobile Ads, which can't be had here (see README): a loaded native ad.
 */
public class NativeAd {
    private final String headline;

    /**
     * The real NativeAd is abstract; this stub builds one directly.
     */
    public NativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
