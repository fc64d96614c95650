/*
 * A SmartRefreshLayout whose plain finishRefresh keeps the refresh showing at least 1400 ms after
 * it opened.
 */
package com.dorsavik.jugou.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CusRefreshLayout extends SmartRefreshLayout {

    private final int finishDelay = 350 * 4;

    public CusRefreshLayout(Context context) {
        super(context);
    }

    public CusRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout finishRefresh() {
        long diff = (int) (System.currentTimeMillis() - mLastOpenTime);
        // Remaining time up to 1400 ms, clamped to 0..1400: opened 500 ms ago gives a 900 ms
        // delay, 2000 ms ago gives 0.
        diff = finishDelay - diff;
        diff = Math.min(Math.max(0, diff), finishDelay);
        return finishRefresh((int) diff);
    }
}
