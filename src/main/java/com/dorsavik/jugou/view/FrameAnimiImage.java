/*
 * Drives whatever AnimationDrawable is the current image: startAnimation restarts it at frame 0,
 * cancel stops it, and detaching from the window cancels it too. With any other drawable, or none,
 * both calls do nothing.
 */
package com.dorsavik.jugou.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Plays the frame animation (animation-list) set as its image, from the first frame.
 */
public class FrameAnimiImage extends AppCompatImageView {

    public FrameAnimiImage(Context context) {
        super(context);
    }

    public FrameAnimiImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        AnimationDrawable frames = frames();
        if (frames != null) {
            // AnimationDrawable.start does nothing while it is running, so stopping and rewinding
            // first makes each call a full restart.
            frames.stop();
            frames.selectDrawable(0);
            frames.start();
        }
    }

    public void cancel() {
        AnimationDrawable frames = frames();
        if (frames != null) {
            frames.stop();
        }
    }

    private AnimationDrawable frames() {
        Drawable drawable = getDrawable();
        return drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame scheduling once the view leaves the window.
        cancel();
        super.onDetachedFromWindow();
    }
}
