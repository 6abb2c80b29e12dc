/*
 * Shows the VIP list's rows with FreeServerAdapter's binding and tap handling, unchanged.
 */
package com.zenrelin.gamersvpn.adapter;

import android.content.Context;

/**
 * The same rows as FreeServerAdapter.
 */
public class VipServerAdapter extends FreeServerAdapter {

    public VipServerAdapter(Context context) {
        super(context);
    }
}
