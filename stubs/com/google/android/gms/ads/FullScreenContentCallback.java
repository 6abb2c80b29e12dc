package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads, which can't be had here (see README): what a full-screen ad tells of its showing.
 */
public abstract class FullScreenContentCallback {

    /**
     * The real callback also has failure, impression and click hooks.
     */
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
