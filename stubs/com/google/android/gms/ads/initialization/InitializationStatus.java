package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads, which can't be had here (see README): what initialising ended in.
 */
public interface InitializationStatus {
}
