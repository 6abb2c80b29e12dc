/*
 * Shows the gaming list's rows with FreeServerAdapter's binding and tap handling, unchanged.
 */
package com.zenrelin.gamersvpn.adapter;

import android.content.Context;

/**
 * The same rows as FreeServerAdapter.
 */
public class GamingServerAdapter extends FreeServerAdapter {

    public GamingServerAdapter(Context context) {
        super(context);
    }
}
