// Replacement for SmartRefreshLayout 1.x: pull-to-refresh around a list (here androidx's
// SwipeRefreshLayout); finishRefresh ends the spinner.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void finishRefresh() {
        setRefreshing(false);
    }
}
