/*
 * Draws a row of equal circles, one for each page the adapter reports, filling the selected page's
 * circle with one colour and the rest with another, and outlining each with a stroke. setAdapter
 * supplies the page count. Measurement then sizes the view to fit the row, onLayout centres it,
 * and onDraw places each circle from the offsets onLayout stored. onPageSelected moves the
 * highlight and redraws. notifyDataSetChanged re-reads the count, re-laying out only when the
 * count changed. Scroll, attach and detach callbacks do nothing.
 */
package com.dorsavik.jugou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.dorsavik.jugou.util.AppUtils;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class ColorNavigator extends View implements IPagerNavigator {

    private Paint strokePaint, fillPaint;
    /**
     * offsetX and offsetY are the top-left corner of the first circle, set in onLayout and read in
     * onDraw.
     */
    private float offsetX, offsetY, circleDiameter = 10, circleSpacing = 10;
    private int selectedIndex, pageCount = 0;
    /**
     * A single rectangle of circleDiameter size that onDraw moves to each circle's spot in turn.
     */
    private RectF circleRect = new RectF();
    private CommonNavigatorAdapter adapter;
    /**
     * Both colours stay 0 until setColor is called.
     */
    private int selectedColor, normalColor;

    public ColorNavigator(Context context) {
        super(context);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(AppUtils.getWidth(context, 0.8f));
        circleDiameter = AppUtils.getWidth(context, 2.9333333333333333f);
        circleSpacing = AppUtils.getWidth(context, 2.8f);
        // The rectangle starts at the origin and only its size matters here, because onDraw moves
        // it before each draw.
        circleRect.set(0, 0, circleDiameter, circleDiameter);

    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.UNSPECIFIED
                || specMode == MeasureSpec.AT_MOST) {
            // wrap_content
            result = (int) (circleDiameter + 0.5);
        }
        return result;
    }

    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.UNSPECIFIED
                || specMode == MeasureSpec.AT_MOST) {
            // wrap_content
            if (pageCount == 0) result = 0;
            else result = (int) ((pageCount - 1) * (circleDiameter + circleSpacing) + circleDiameter + 0.5);
        }
        return result;
    }


    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            // The left operand holds the old count before the assignment runs, so this compares
            // old against new and stores the new count either way.
            if (pageCount != (pageCount = adapter.getCount())) {
                requestLayout();
            } else {
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (pageCount < 1) return;

        for (int i = 0; i < pageCount; i++) {
            float start = offsetX;
            start += (i * circleSpacing);

            if (selectedIndex == i) {
                // Every branch adds i*circleDiameter, since (i-1)*d+d equals i*d, so circle i sits
                // at offsetX+i*(d+s); with d=10 and s=10, circle 2 is at offsetX+40.
                start += (i * circleDiameter);
                circleRect.offsetTo(start, offsetY);
                // Fill colour is set per circle, so the colour left by setColor only lasts until
                // the next draw.
                fillPaint.setColor(selectedColor);
                canvas.drawOval(circleRect, fillPaint);
                canvas.drawOval(circleRect, strokePaint);
            } else {
                if (i < selectedIndex) start += (i * circleDiameter);
                else start += ((i - 1) * circleDiameter + circleDiameter);
                circleRect.offsetTo(start, offsetY);
                fillPaint.setColor(normalColor);
                canvas.drawOval(circleRect, fillPaint);
                canvas.drawOval(circleRect, strokePaint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pageCount < 1) return;
        // Uses the same row width as measureWidth, so with a measured width of 100 and a row of 50
        // the row starts at x=25; offsetY centres it vertically the same way.
        float width = (pageCount - 1) * (circleDiameter + circleSpacing) + circleDiameter;
        offsetX = (getMeasuredWidth() - width) / 2.0f;
        offsetY = (getMeasuredHeight() - circleDiameter) / 2.0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = measureHeight(heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onAttachToMagicIndicator() {

    }

    @Override
    public void onDetachFromMagicIndicator() {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        this.selectedIndex = position;
        invalidate();
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // Only the count is stored here; it reaches the size and offsets on the next measure and
        // layout pass.
        pageCount = adapter.getCount();
    }

    /**
     * Only updates fields and the rectangle size; the next measure and layout pass uses the new
     * values.
     */
    public void setCircleSize(float size, float spacing) {
        this.circleDiameter = size;
        circleRect.set(0, 0, circleDiameter, circleDiameter);
        this.circleSpacing = spacing;
    }

    public void setColor(int normalColor, int selectedColor, int strokeColor) {
        strokePaint.setColor(strokeColor);
        fillPaint.setColor(selectedColor);
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }
}
