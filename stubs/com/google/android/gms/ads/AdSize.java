package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads, which can't be had here (see README): a banner's size in dp.
 */
public class AdSize {
    /**
     * Only BANNER is defined, and there are no getters.
     */
    public static final AdSize BANNER = new AdSize(320, 50);
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
