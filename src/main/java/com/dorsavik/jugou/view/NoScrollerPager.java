/*
 * A ViewPager that ignores all touch: both touch hooks always return false, so only code can
 * change the page.
 */
package com.dorsavik.jugou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that never follows a swipe: pages change only through setCurrentItem.
 */
public class NoScrollerPager extends ViewPager {

    public NoScrollerPager(Context context) {
        super(context);
    }

    public NoScrollerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves every gesture to the child views inside the page.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
