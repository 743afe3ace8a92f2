/*
 * Both touch hooks test canScroll first. When it is false the pager neither intercepts nor handles
 * touches, so swipes reach its children and pages change only through code such as setCurrentItem.
 */
package com.PublicLibs.Realview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off, so that only code (labels, buttons) changes pages.
 */
public class Nord0429CustomViewPager extends ViewPager {

    private boolean canScroll = true;

    public Nord0429CustomViewPager(Context context) {
        super(context);
    }

    public Nord0429CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false before super is called keeps ViewPager from starting a drag; with
        // canScroll true, the usual intercept decision applies.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // False here also reports the touch as unhandled, so it passes back to the parent.
        return canScroll && super.onTouchEvent(ev);
    }
}
