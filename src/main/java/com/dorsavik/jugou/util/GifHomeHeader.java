/*
 * Draws a pull-to-refresh header for the SmartRefresh layout: a looping Lottie animation child,
 * centred horizontally, layered over an optional GIF drawable and an optional frame drawable that
 * dispatchDraw paints straight onto the canvas. The refresh callbacks drive the animations. When a
 * GIF is held, onReleased starts it and hides imageView, and onFinish reverses that. Lottie is
 * resumed on release, paused on finish and paused again on detach. onSizeChanged computes the
 * drawable bounds that dispatchDraw relies on, so the drawables are only placed once the view has
 * a size.
 */
package com.dorsavik.jugou.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.dorsavik.jugou.R;

public class GifHomeHeader extends SimpleComponent {
    private GifDrawable gifDrawable;
    /**
     * Target rectangle for the GIF, set in onSizeChanged; dispatchDraw also draws the stopped
     * GIF's first frame into it.
     */
    private Rect gifBounds;
    /**
     * Applied to the canvas in dispatchDraw so scaled GIF frames are bitmap-filtered and edges
     * anti-aliased; the 0 means no paint flags are cleared.
     */
    private DrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private LottieAnimationView lottieView;
    private ImageView imageView;
    /**
     * Drawn after the GIF and stretched over the whole view by onSizeChanged.
     */
    private Drawable frameDrawable;

    public GifHomeHeader(Context context) {
        this(context, null);
    }

    public GifHomeHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifHomeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GifHeader);

        a.getResourceId(0, 0);
        a.recycle();

        // The animation is set to repeat forever and starts playing as soon as the header is
        // built, before any pull happens.
        lottieView = new LottieAnimationView(context);
        lottieView.setAnimation("huanjuwawachengjiazai.json");
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        lottieView.playAnimation();

        // From XML the params are built from the same attrs, so XML layout sizes apply to the Lottie
        // child. Created in code, the child wraps its content.
        RelativeLayout.LayoutParams params = attrs != null
                ? new RelativeLayout.LayoutParams(context, attrs)
                : new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Horizontal centring is forced on top of whatever the params already carry.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(lottieView, params);
    }

    /**
     * Scales width x height by one factor so it fits inside the view without distortion, then
     * centres it. The larger ratio wins so neither side overflows: a 200x100 GIF in a 100x100 view
     * gives dx 2, dy 1, ratio 2, size 100x50, offset by (0, 25), so the rect is (0, 25, 100, 75).
     */
    private Rect fitRect(int width, int height) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float dx = width * 1.0f / viewWidth;
        float dy = height * 1.0f / viewHeight;
        float ratio = Math.max(dx, dy);
        int w = (int) (width / ratio);
        int h = (int) (height / ratio);
        Rect rect = new Rect(0, 0, w, h);
        rect.offset((viewWidth - rect.width()) / 2, (viewHeight - rect.height()) / 2);
        return rect;
    }

    /**
     * Ignores its arguments and returns the view's full area, so the frame drawable is stretched
     * whatever its aspect ratio.
     */
    private Rect fullRect(int width, int height) {
        return new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The filter is only set when the canvas does not already carry it.
        if (canvas.getDrawFilter() != this.drawFilter) {
            canvas.setDrawFilter(this.drawFilter);
        }
        if (this.gifDrawable != null) {
            // A running GifDrawable draws its current frame within its bounds; a stopped one shows
            // its first frame scaled into gifBounds, so the header is not blank before a refresh.
            if (this.gifDrawable.isRunning()) {
                this.gifDrawable.draw(canvas);
            } else if (this.gifDrawable.getFirstFrame() != null) {
                canvas.drawBitmap(this.gifDrawable.getFirstFrame(), null, this.gifBounds, null);
            }
        }

        if (this.frameDrawable != null) {
            frameDrawable.draw(canvas);
        }
        // Children, including the Lottie view, are drawn last and so appear on top of the GIF and
        // the frame.
        super.dispatchDraw(canvas);
    }

    /**
     * GifDrawable asks for a redraw through its callback on each new frame; View's default only
     * honours drawables that verifyDrawable recognises, so the GIF is matched by identity here and
     * the whole view is invalidated.
     */
    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        if (who == this.gifDrawable) {
            this.invalidate();
        } else {
            super.invalidateDrawable(who);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the GIF and clearing its callback keeps the drawable from redrawing or holding
        // on to this view after it leaves the window.
        if (gifDrawable != null) {
            this.gifDrawable.stop();
            this.gifDrawable.setCallback(null);
        }
        if (lottieView != null) {
            lottieView.pauseAnimation();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Hides the GIF and shows the static imageView again, undoing onReleased, then stops the
        // GIF.
        if (gifDrawable != null) {
            // 加载完成关闭
            gifDrawable.setVisible(false, true);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            Log.i("TAG", "onFinish");
            gifDrawable.stop();
        }

        if (lottieView != null) {
            lottieView.pauseAnimation();
        }
        // The superclass's return value is passed back to the refresh layout unchanged.
        return super.onFinish(layout, success);
    }

    /**
     * Drag progress is ignored; the header's look does not follow the pull distance.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // The running check keeps a second release during an active refresh from restarting the
        // GIF.
        if (this.gifDrawable != null && !this.gifDrawable.isRunning()) {
            // 开始加载开启
            Log.i("TAG", "onReleased");
            gifDrawable.setVisible(true, true);
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            gifDrawable.start();
        }

        if (lottieView != null) {
            lottieView.playAnimation();
        }
        // Forces a redraw so dispatchDraw picks up the GIF's new running state at once.
        this.invalidate();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Bounds depend on the new view size, so they are recomputed on every size change.
        if (this.gifDrawable != null) {
            Rect gifBoundsTmp = fitRect(gifDrawable.getIntrinsicWidth(), gifDrawable.getIntrinsicHeight());
            gifBounds = gifBoundsTmp;
            gifDrawable.setBounds(gifBounds);
        }
        if (frameDrawable != null) {
            Rect bounds = fullRect(frameDrawable.getIntrinsicWidth(), frameDrawable.getIntrinsicHeight());
            gifBounds = bounds;
            frameDrawable.setBounds(gifBounds);

        }
    }

}
