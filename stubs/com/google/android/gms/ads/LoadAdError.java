package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads, which can't be had here (see README): why an ad did not load.
 */
public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Unlike the real error, the code can only be read through toString.
     */
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
