/*
 * Adds nothing to SwipeRefreshLayout. The two constructors let it be made in code or inflated from
 * layout XML, which supplies the attributes.
 */
package com.zenrelin.gamersvpn.browser;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The private browser's pull-to-refresh around its WebView.
 */
public class SwipeToRefresh extends SwipeRefreshLayout {

    public SwipeToRefresh(Context context) {
        super(context);
    }

    public SwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
