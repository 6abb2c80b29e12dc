/*
 * Keeps one boolean, "premium", in the private "pro" preferences. isPremium answers false until
 * savePurchase sets it true, and nothing here resets it. savePurchase is package-private, so only
 * code in this package can set it.
 */
package com.zenrelin.gamersvpn.pro;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Premium state: a purchase that PremiumActivity completed through Play Billing, stored on the device.
 */
public class ProConfig {
    private static final String PREMIUM = "premium";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("pro", Context.MODE_PRIVATE);
    }

    public static boolean isPremium(Context context) {
        return preferences(context).getBoolean(PREMIUM, false);
    }

    static void savePurchase(Context context) {
        // apply writes to disk in the background, but isPremium sees the new value at once.
        preferences(context).edit().putBoolean(PREMIUM, true).apply();
    }
}
