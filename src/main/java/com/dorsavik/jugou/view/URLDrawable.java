/*
 * Draws its own bitmap and then, when one is set, a second drawable on the same canvas, so the
 * shown content can be supplied after creation.
 */
package com.dorsavik.jugou.view;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class URLDrawable extends BitmapDrawable {

    private Drawable drawable;

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
