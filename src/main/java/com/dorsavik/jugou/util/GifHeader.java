/*
 * A RelativeLayout used as a pull-to-refresh header for the SmartRefreshLayout kernel types. The
 * constructor loads a looping GIF from a raw resource and centres it horizontally, either
 * bottom-aligned or vertically centred. In bottom-aligned mode it also adds a handle image.
 * onLayout stores the handle's edges, and onMoving stretches the handle downward as the pull
 * offset grows. onMoving also posts head-hide messages through EventBus when a drag starts and
 * when the offset returns to zero. onReleased starts the GIF and onFinish stops it.
 */
package com.dorsavik.jugou.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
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

import com.talrera.compose.bean.MsgEvent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.dorsavik.jugou.R;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import refresh.PullHeader;

public class GifHeader extends RelativeLayout implements PullHeader {

    private ImageView handleImage;
    /**
     * Stays null if loading the raw resource throws; onReleased, onFinish and onSizeChanged check
     * for null first.
     */
    private GifDrawable gifDrawable;
    /**
     * Whenever non-null, onSizeChanged sizes it to fill the whole view.
     */
    private Drawable placeholder;

    /**
     * Set from styled attribute index 1, defaulting to true; it decides the GIF's vertical rule
     * and whether handleImage is created at all.
     */
    private boolean bottomAligned;
    /**
     * 参数含义 第一个参数 除去该类型参数 的其他效果 第二个参数 加入该类型参数的效果。
     */
    private DrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    //判断图片是否拖动
    int movingFlag = 0;

    //ImageView的四个坐标
    int imageLeft;
    /**
     * imageLeft to imageBottom hold the handle's edges as captured in onLayout; onMoving lays the
     * handle out from them, changing only the bottom edge.
     */
    int imageTop;
    int imageRight;
    int imageBottom;

    /**
     * Holds the last computed rect; when placeholder is set, onSizeChanged overwrites it with the
     * full-view rect.
     */
    private Rect gifBounds;

    public GifHeader(Context context) {
        this(context, null);
    }

    @SuppressLint("ResourceType")
    public GifHeader(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GifHeader);
        ta.getResourceId(0, 0);
        // Styled attributes are read by index, so the order of entries in R.styleable.GifHeader
        // matters.
        bottomAligned = ta.getBoolean(1, true);
        ta.recycle();


        try {
            InputStream inputStream = getResources().openRawResource(R.drawable.home_loading);
            gifDrawable = new GifDrawable(inputStream);
            // In android-gif-drawable a loop count of 0 means the animation loops forever.
            gifDrawable.setLoopCount(0);
            // The view has no size yet here, so getWidth and getHeight are 0; a 400 px wide GIF
            // gets offset -200. onSizeChanged recomputes this once the real size is known.
            gifBounds = computeBounds(gifDrawable.getIntrinsicWidth(), gifDrawable.getIntrinsicHeight());
            gifDrawable.setBounds(gifBounds);
            GifImageView gifImageView = new GifImageView(getContext());
            gifImageView.setImageDrawable(gifDrawable);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Vertical placement follows bottomAligned; horizontal centring is applied in both
            // modes.
            layoutParams.addRule(bottomAligned ? ALIGN_PARENT_BOTTOM : CENTER_VERTICAL);
            layoutParams.addRule(CENTER_HORIZONTAL);
            addView(gifImageView, layoutParams);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // handleImage stays null when the header is not bottom-aligned, and both onLayout and
        // onMoving skip it in that case.
        if (bottomAligned) {
            LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(CENTER_HORIZONTAL);
            handleImage = new ImageView(getContext());
            handleImage.setBackgroundResource(R.drawable.home_zhuazi_duan);
            handleImage.setId(R.id.gifHeader_image);
            handleImage.setScaleX(1.1f);
            handleImage.setScaleY(1.1f);
            addView(handleImage, layoutParams1);
        }

    }

    /**
     * Calls gifDrawable with no null check, so it must only be used after the GIF loaded
     * successfully.
     */
    public void pause() {
        gifDrawable.pause();
    }

    /**
     * Both shorter constructors end up in the three-argument one, with defStyleAttr 0.
     */
    public GifHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @NonNull
    @Override

    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedBehind keeps the header in place behind the content instead of moving it with the
        // pull.
        return SpinnerStyle.FixedBehind;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // movingFlag makes the hide-true message go out once per drag rather than on every move.
        if (isDragging) {
            invalidate();
            if (movingFlag == 0) {
                movingFlag = 1;
                EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_MAIN_FRAG_HEAD_HIDE, true));
            }
        }
        // Resets the flag and posts hide-false each time the offset is 0, whether or not a drag is
        // in progress.
        if (offset == 0) {
            movingFlag = 0;
            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_MAIN_FRAG_HEAD_HIDE, false));
        }
        if (handleImage != null) {
            // For width 1080 and offset 400, the handle's bottom grows by 400 % 1080 / 8 = 50 px;
            // offsets at or beyond the width leave the handle at its last size.
            if (offset < getWidth()) {
                int toPx = offset % getWidth() / 8;
                handleImage.layout(imageLeft, imageTop, imageRight, imageBottom + toPx);
            }
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // The GIF runs only from release until onFinish stops it.
        if (gifDrawable != null) {
            gifDrawable.start();
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    /**
     * 当视图的大小发生了修改，就会调用此方法
     *
     * @param w 表示修改之后的宽度
     * @param h 表示修改之后的高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Bounds are recomputed from the new size, replacing the zero-size rect set in the
        // constructor.
        super.onSizeChanged(w, h, oldw, oldh);

        if (gifDrawable != null) {

            gifBounds = computeBounds(gifDrawable.getIntrinsicWidth(), gifDrawable.getIntrinsicHeight());
            gifDrawable.setBounds(gifBounds);
        }

        // When placeholder is set, this runs after the GIF bounds and leaves gifBounds as the
        // full-view rect.
        if (placeholder != null) {
            gifBounds = computeFullBounds(placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
            placeholder.setBounds(gifBounds);
        }
        Log.i("TAG_GifHeader", "w == " + w);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The handle's edges are captured after the parent has positioned it, giving onMoving its
        // unstretched base rect.
        super.onLayout(changed, l, t, r, b);

        if (handleImage != null) {
            imageRight = handleImage.getRight();
            imageTop = handleImage.getTop();
            imageBottom = handleImage.getBottom();
            imageLeft = handleImage.getLeft();
        }

    }

    /**
     * The size comes from gifDrawable's intrinsic size; for a 1080x300 view and a 400x200 GIF,
     * bottom-aligned gives (340,100,740,300) and centred gives (340,50,740,250).
     */
    private Rect computeBounds(int imageWidth, int imageHeight) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        Math.max(imageWidth * 1f / viewWidth, imageHeight * 1f / viewHeight);
        Rect bounds;
        if (bottomAligned) {
            bounds = new Rect(0, 0, gifDrawable.getIntrinsicWidth(), gifDrawable.getIntrinsicHeight());
            bounds.offset((viewWidth - bounds.width()) / 2, viewHeight - bounds.height());
        } else {
            bounds = new Rect(0, 0, gifDrawable.getIntrinsicWidth(), gifDrawable.getIntrinsicHeight());
            bounds.offset((viewWidth - bounds.width()) / 2, (viewHeight - bounds.height()) / 2);
        }
        return bounds;
    }

    /**
     * Returns a rect covering the whole view, from 0,0 to the current width and height.
     */
    private Rect computeFullBounds(int imageWidth, int imageHeight) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        Rect bounds = new Rect(0, 0, viewWidth, viewHeight);
        return bounds;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Horizontal dragging is not supported, so onHorizontalDrag has nothing to do.
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}
