/*
 * Both touch overrides return false without calling ViewPager's versions, so no drag or fling
 * reaches the pager's own scrolling.
 */
package com.quanerel.sgcricket.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores swipes: its page changes only through setCurrentItem.
 */
public class AC_NonSwipeableViewPager extends ViewPager {

    public AC_NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Not intercepting leaves touches to the page's child views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
