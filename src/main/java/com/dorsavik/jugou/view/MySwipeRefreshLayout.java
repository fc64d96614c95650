/*
 * A SwipeRefreshLayout that stops intercepting a gesture once the finger has moved sideways from
 * its down point by more than the system touch slop, which leaves horizontal drags to its children
 * while smaller moves still go through the normal refresh handling.
 */
package com.dorsavik.jugou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private int touchSlop;//系统自带的最小滑动距离
    private float downX; //布局按下的 x值
    public MySwipeRefreshLayout(Context context) {
        super(context);
        // Both constructors read the slop, which is in pixels for this context's display density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取系统自带最小滑动距离
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Records where the gesture starts. Later MOVE events are measured against this
                // point.
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                //移动的大于最小距离就返回false
                if (Math.abs(moveX-downX)>touchSlop){
                    return  false;
                }
                break;
        }

        // Moves that stay within the slop horizontally fall through to the normal refresh
        // interception.
        return  super.onInterceptTouchEvent(ev);
    }
}
