/*
 * MagicIndicator pager indicator: the navigator passes the tabs' PositionData to
 * onPositionDataProvide, onPageScrolled turns the current and next tab into left and right edges,
 * and onDraw uses those edges as the drawable's bounds. Height and vertical place come from
 * drawableHeight and yOffset. Setters only store values without redrawing; the next scroll event
 * and draw pick them up.
 */
package com.dorsavik.jugou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Draws a drawable under the current tab and slides it along while the pager scrolls.
 * Mode 0: as wide as the tab; 1: as wide as the tab's text; 2: drawableWidth, centred.
 */
public class CommonPagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * Any value but 1 or 2 behaves as MODE_MATCH_EDGE, since leftOf and rightOf fall back to mLeft
     * and mRight.
     */
    private int mode = MODE_MATCH_EDGE;
    private Drawable indicatorDrawable;
    private float drawableHeight;
    private float drawableWidth;
    private float yOffset;
    private List<PositionData> positions;
    /**
     * Edges from the last onPageScrolled; both start at 0, so nothing is drawn before the first
     * scroll event.
     */
    private float left;
    private float right;

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Drawable getIndicatorDrawable() {
        return indicatorDrawable;
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
    }

    public float getDrawableHeight() {
        return drawableHeight;
    }

    public void setDrawableHeight(float drawableHeight) {
        this.drawableHeight = drawableHeight;
    }

    public float getDrawableWidth() {
        return drawableWidth;
    }

    public void setDrawableWidth(float drawableWidth) {
        this.drawableWidth = drawableWidth;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    private float leftOf(PositionData data) {
        if (mode == MODE_WRAP_CONTENT) {
            return data.mContentLeft;
        }
        if (mode == MODE_EXACTLY) {
            // Centres drawableWidth in the tab, e.g. tab 100 to 300 with width 60 gives 100 + (200
            // - 60) / 2 = 170, and rightOf gives 230.
            return data.mLeft + (data.mRight - data.mLeft - drawableWidth) / 2;
        }
        return data.mLeft;
    }

    private float rightOf(PositionData data) {
        if (mode == MODE_WRAP_CONTENT) {
            return data.mContentRight;
        }
        if (mode == MODE_EXACTLY) {
            return leftOf(data) + drawableWidth;
        }
        return data.mRight;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // Both indices are capped at the last tab, so on the last page current and next are the
        // same and the edges stop moving.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        // Linear blend by offset, e.g. lefts 0 and 200 at positionOffset 0.25 give 50.
        left = leftOf(current) + (leftOf(next) - leftOf(current)) * positionOffset;
        right = rightOf(current) + (rightOf(next) - rightOf(current)) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indicatorDrawable == null || right <= left) {
            return;
        }
        // Bottom edge sits yOffset above the view's bottom and the drawable reaches drawableHeight
        // up from it; edges are truncated to int.
        int bottom = (int) (getHeight() - yOffset);
        int top = (int) (bottom - drawableHeight);
        indicatorDrawable.setBounds((int) left, top, (int) right, bottom);
        indicatorDrawable.draw(canvas);
    }
}
