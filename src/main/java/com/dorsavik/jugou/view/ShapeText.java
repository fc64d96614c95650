/*
 * A TextView whose background is a single GradientDrawable it owns. setColor, setRadius and
 * setFillType change that drawable and reapply it, and setGradientColor2 turns it into a gradient.
 * A background given in the layout is kept until one of these setters is called, which replaces
 * it.
 */
package com.dorsavik.jugou.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView on a rounded shape: a fill colour, or (fill type 2) only an outline in that colour.
 */
public class ShapeText extends AppCompatTextView {

    public static final int FILL = 1;
    public static final int STROKE = 2;

    private final GradientDrawable shape = new GradientDrawable();
    private int fillType = FILL;
    private int color;

    public ShapeText(Context context) {
        this(context, null);
    }

    public ShapeText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackground(shape);
        }
    }

    public void setColor(int color) {
        this.color = color;
        applyShape();
    }

    public void setRadius(float radius) {
        shape.setCornerRadius(radius);
        applyShape();
    }

    public void setFillType(int fillType, int color) {
        this.fillType = fillType;
        this.color = color;
        applyShape();
    }

    /**
     * Fills with a gradient of comma-separated colours ("#FF5151,#FF5151"): left to right when
     * horizontal, else top to bottom.
     */
    public void setGradientColor2(String colors, boolean horizontal) {
        String[] parts = colors.split(",");
        // At least two colours, reusing the last one: "#FF5151" gives [#FF5151, #FF5151], since
        // parts has one entry and Math.min keeps index 0. A malformed colour makes
        // Color.parseColor throw.
        int[] values = new int[Math.max(2, parts.length)];
        for (int i = 0; i < values.length; i++) {
            values[i] = Color.parseColor(parts[Math.min(i, parts.length - 1)].trim());
        }
        fillType = FILL;
        // Clears any outline left by the stroke type.
        shape.setStroke(0, 0);
        shape.setOrientation(horizontal ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM);
        shape.setColors(values);
        setBackground(shape);
    }

    private void applyShape() {
        if (fillType == STROKE) {
            // Transparent fill, which also drops any gradient colours set earlier.
            shape.setColor(0);
            // Width of about one dp: a density of 2.75 rounds to 3 px, and the floor keeps the
            // width at 1 px or more.
            shape.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), color);
        } else {
            shape.setStroke(0, 0);
            shape.setColor(color);
        }
        setBackground(shape);
    }
}
