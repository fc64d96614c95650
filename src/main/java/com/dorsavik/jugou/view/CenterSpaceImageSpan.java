/*
 * Inline image span that adds horizontal padding around its drawable and centers it vertically on
 * the line's ascent-to-descent band instead of resting it on the baseline.
 */
package com.dorsavik.jugou.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CenterSpaceImageSpan extends ImageSpan {

    private final int leftPadding;
    private final int rightPadding;

    public CenterSpaceImageSpan(@NonNull Drawable drawable, int leftPadding, int rightPadding) {
        super(drawable);
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Padding widens the room the span takes in the text; the line metrics in fm come from the
        // base span unchanged.
        return super.getSize(paint, text, start, end, fm) + leftPadding + rightPadding;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        float xPos = x + leftPadding;
        // Midpoint of baseline plus ascent and baseline plus descent, minus half the drawable's
        // bottom bound; y 40, ascent -30 and descent 8 give a midpoint of 29, so a drawable with
        // bottom 20 is drawn from 19.
        int yPos = (y + fmPaint.descent + y + fmPaint.ascent) / 2 - d.getBounds().bottom / 2;

        // Save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save();
        canvas.translate(xPos, yPos);
        d.draw(canvas);
        canvas.restore();
    }
}
