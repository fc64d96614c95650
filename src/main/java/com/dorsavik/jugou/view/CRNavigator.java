/*
 * Draws a row of dots as a MagicIndicator page indicator, one for each page the adapter reports,
 * with the selected page's dot in a second color. Measuring sizes the view to the dots unless
 * given an exact size, layout centers the row in the measured area, and drawing places each dot
 * from those start coordinates. It changes only on page selection and adapter updates; scroll
 * progress is ignored.
 */
package com.dorsavik.jugou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.dorsavik.jugou.util.AppUtils;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class CRNavigator extends View implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    /**
     * Dot diameter and gap in pixels; the constructor replaces these defaults with values from
     * AppUtils.getWidth.
     */
    private float circleSize = 10;
    private float circleSpacing = 10;
    private int pageCount = 0;
    /**
     * One rect reused for every dot: its size follows circleSize and only its position moves while
     * drawing.
     */
    private RectF circleRect = new RectF();
    private Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedIndex;
    /**
     * Top-left of the first dot, set in onLayout from the measured size.
     */
    private float startX;
    private float startY;

    public CRNavigator(Context context) {
        super(context);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setColor(Color.WHITE);
        selectedPaint.setColor(0xFFFEBB1E);
        circleSize = AppUtils.getWidth(context, 1.3333334f);
        circleSpacing = AppUtils.getWidth(context, 1.6f);
        circleRect.set(0, 0, circleSize, circleSize);
    }

    private int measureHeight(int measureSpec) {
        int ret = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int height = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            // Adding 0.5 before the int cast rounds to the nearest pixel; for a non-exact spec the
            // height is one dot.
            ret = (int) (circleSize + 0.5);
        } else {
            ret = height;
        }
        return ret;
    }

    private int measureWidth(int measureSpec) {
        int ret = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int width = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            if (pageCount == 0) {
                ret = 0;
            } else {
                // n dots and n-1 gaps, so 4 pages with size 10 and spacing 10 give 10 + 20 * 3 =
                // 70.
                ret = (int) (circleSize + (circleSize + circleSpacing) * (pageCount - 1) + 0.5);
            }
        } else {
            ret = width;
        }
        return ret;
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            int newPageCount = adapter.getCount();
            // A new count needs a new measure; the same count only redraws.
            if (pageCount != newPageCount) {
                pageCount = newPageCount;
                requestLayout();
            } else {
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount < 1) {
            return;
        }
        // Every branch resolves to startX + i * (circleSize + circleSpacing), since for i >
        // selectedIndex circleSize + (i - 1) * circleSize equals i * circleSize; the selected dot
        // differs only in paint.
        for (int i = 0; i < pageCount; i++) {
            float offsetX = i * circleSpacing + startX;
            if (selectedIndex == i) {
                offsetX += i * circleSize;
                circleRect.offsetTo(offsetX, startY);
                canvas.drawOval(circleRect, selectedPaint);
            } else {
                if (i < selectedIndex) {
                    offsetX += i * circleSize;
                } else {
                    offsetX += circleSize + (i - 1) * circleSize;
                }
                circleRect.offsetTo(offsetX, startY);
                canvas.drawOval(circleRect, normalPaint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pageCount < 1) {
            return;
        }
        // Centers the row, so a measured width of 100 and content of 70 give startX 15.
        float contentWidth = circleSize + (circleSize + circleSpacing) * (pageCount - 1);
        startX = (getMeasuredWidth() - contentWidth) / 2f;
        startY = (getMeasuredHeight() - circleSize) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        this.selectedIndex = index;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // getCount is called at once, so the adapter must not be null; no layout is requested
        // here.
        this.pageCount = adapter.getCount();
    }

    public void setCircleSize(float circleSize, float circleSpacing) {
        this.circleSize = circleSize;
        // Resizes the shared rect; a new size is measured only at the next layout pass, which this
        // setter does not request.
        circleRect.set(0, 0, circleSize, circleSize);
        this.circleSpacing = circleSpacing;
    }

    public void setColor(int normalColor, int selectedColor) {
        normalPaint.setColor(normalColor);
        selectedPaint.setColor(selectedColor);
    }
}
