/*
 * Adds no behaviour to SwipeRefreshLayout; both constructors hand straight to the parent.
 */
package com.galtadex.android.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh frame of the device list.
 */
public class Nord0429SimpleSwipeRefreshLayout extends SwipeRefreshLayout {

    public Nord0429SimpleSwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * The attribute-set constructor is what lets a layout file inflate this view.
     */
    public Nord0429SimpleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
