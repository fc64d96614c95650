/*
 * Counts down a given number of seconds with a ValueAnimator and draws the time left as a pie
 * wedge with a centered seconds label. Callers set the maximum and the remaining seconds, then
 * call start; each frame updates the remaining value, rebuilds the label when the whole second
 * changes and redraws. The wedge size is remaining over maximum, and the label is drawn twice, a
 * stroked black outline under a white fill. The finish listener runs when the countdown runs out,
 * but not after cancel, detach or a restart.
 */
package com.dorsavik.jugou.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.dorsavik.jugou.R;

public class CircleClock extends View {

    private Paint arcPaint = new Paint();
    private AbsoluteSizeSpan sizeSpan;
    private TextPaint primaryPaint;
    private TextPaint secondaryPaint;
    /**
     * Whole second the label was last built for; the label shows one more than this, capped at
     * maxSeconds.
     */
    private int displayedSecs = 0;
    private int maxSeconds;
    private int leftSecs;
    /**
     * Remaining seconds as a float, animated from leftSecs down to 0 and read by onDraw for the
     * wedge.
     */
    private float currentLeft;
    private RectF arcRect = new RectF();
    private ValueAnimator animator;
    private DynamicLayout primaryLayout;
    private DynamicLayout secondaryLayout;
    private TimeFinishListener timeFinishListener;
    private boolean counting = false;
    /**
     * Set on cancel so the end callback that follows skips the finish listener, then cleared
     * there.
     */
    private boolean cancelled = false;

    public CircleClock(Context context) {
        this(context, null);
    }

    public CircleClock(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleClock(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        primaryPaint = new TextPaint();
        primaryPaint.setAntiAlias(true);
        secondaryPaint = new TextPaint();
        secondaryPaint.setAntiAlias(true);
        arcPaint.setColor(0x98000000);
        arcPaint.setAntiAlias(true);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleClock);
        // Styleable index 0 gives the text size for both paints and index 3 the size span; the
        // defaults are raw pixels.
        primaryPaint.setTextSize(array.getDimension(0, 17));
        primaryPaint.setColor(array.getColor(1, Color.WHITE));
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // The outline paint strokes at the s5 dimension and is black, since this color replaces
        // the one read above.
        primaryPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.s5));
        primaryPaint.setColor(Color.BLACK);

        secondaryPaint.setStyle(Paint.Style.FILL);
        secondaryPaint.setTypeface(Typeface.DEFAULT_BOLD);
        secondaryPaint.setTextSize(array.getDimension(0, 17));
        secondaryPaint.setColor(Color.WHITE);

        sizeSpan = new AbsoluteSizeSpan(array.getDimensionPixelSize(3, 12));

        array.recycle();

    }

    private void rebuildPrimaryLayout() {
        // No layout is built without a width, because DynamicLayout needs it to center the text.
        if (getWidth() == 0) return;
        SpannableString spanned;
        // Shows the next whole second: 4.3 s left gives displayedSecs 4 and the label 5s, capped
        // at maxSeconds.
        spanned = new SpannableString(Math.min(displayedSecs + 1, maxSeconds) + "s");
        primaryLayout = new DynamicLayout(spanned, primaryPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        // Both layouts hold the same text, so the fill lands exactly over the outline.
        rebuildSecondaryLayout();
    }

    private void rebuildSecondaryLayout() {
        SpannableString spanned;
        spanned = new SpannableString(Math.min(displayedSecs + 1, maxSeconds) + "s");
        secondaryLayout = new DynamicLayout(spanned, secondaryPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1, 0, false);
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Truncates, so 0.9 s left reports 0.
     */
    public int getCurrentLeft() {
        return (int) currentLeft;
    }

    public int getMax() {
        return maxSeconds;
    }

    public boolean isCounting() {
        return counting;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layout editor preview draws fixed sample values.
        if (isInEditMode()) {
            maxSeconds = 50;
            leftSecs = 20;
            currentLeft = 20;
            displayedSecs = 10;
        }
        if (maxSeconds <= 0) return;
        // The wedge runs clockwise from 270 minus the angle to 270, the top of the circle; max 60
        // with 15 left gives 90 degrees starting at 180, the 9 o'clock position.
        float currentAngle = 360 * currentLeft / maxSeconds;
        canvas.drawArc(arcRect, 270 - currentAngle, currentAngle, true, arcPaint);
        if (primaryLayout == null) {
            rebuildPrimaryLayout();
        }
        // The label is hidden once nothing is left.
        if (currentLeft != 0) {
            int count = canvas.save();
            // Centers the text vertically; horizontal centering comes from the layouts spanning
            // the full width with center alignment.
            canvas.translate(0, (getHeight() - primaryLayout.getHeight()) / 2);
            primaryLayout.draw(canvas);
            secondaryLayout.draw(canvas);
            canvas.restoreToCount(count);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the arc in a centered square, so 200 by 100 gives the rect 50,0 to 150,100.
        int whDiff = Math.abs(w - h) / 2;
        if (w >= h) {
            arcRect.set(whDiff, 0, w - whDiff, h);
        } else {
            arcRect.set(0, whDiff, w, h - whDiff);
        }
    }

    /**
     * Takes effect only at the next start call.
     */
    public void setLeftSecs(int leftSecs) {
        this.leftSecs = leftSecs;
    }

    public void setMax(int max) {
        this.maxSeconds = max;
    }

    public void setTimeFinishListener(CircleClock.TimeFinishListener timeFinishListener) {
        this.timeFinishListener = timeFinishListener;
    }

    public void start() {
        // Cancelling a running animator runs its cancel and then end callbacks, so the previous
        // countdown stops without calling the finish listener.
        if (animator != null) {
            animator.cancel();
        }
        // Zero or negative time shows an empty clock at once and does not call the finish
        // listener.
        if (leftSecs <= 0) {
            currentLeft = 0;
            invalidate();
            return;
        }
        currentLeft = leftSecs;
        animator = ValueAnimator.ofFloat(leftSecs, 0);
        animator.setInterpolator(new LinearInterpolator());
        // Linear over leftSecs seconds, so the value drops by one each second; the long literal
        // keeps the millisecond product from overflowing int.
        animator.setDuration(leftSecs * 1000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentLeft = (float) animation.getAnimatedValue();
                int seconds = (int) currentLeft;
                if (seconds != displayedSecs) {
                    displayedSecs = seconds;
                    rebuildPrimaryLayout();
                }
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
                currentLeft = 0;
                counting = false;
                invalidate();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                counting = false;
                invalidate();
                if (!cancelled) {
                    if (timeFinishListener != null) {
                        timeFinishListener.timeFinished();
                    }
                } else {
                    cancelled = false;
                }
            }
        });
        // Reset so the first frame's whole second differs from it and the label is rebuilt.
        displayedSecs = 0;
        animator.start();
        counting = true;
    }

    public interface TimeFinishListener {
        void timeFinished();
    }
}
