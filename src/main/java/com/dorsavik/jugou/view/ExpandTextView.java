/*
 * Shows text in a collapsed block that can animate open to a taller, scrollable block, by setting
 * its own layout height. After setText, the next onMeasure posts measureCollapsedHeight, which
 * sizes the collapsed state from mText and then posts the expanded-height measurement on
 * mExpandText. expand() and retract() animate the height between the two values over 200 ms and
 * toggle touch scrolling of the inner scroll view, which stays disabled while collapsed. Both text
 * views always receive the same text, color, size and gravity.
 */
package com.dorsavik.jugou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsavik.jugou.R;

public class ExpandTextView extends RelativeLayout {

    @BindView(R.id.tv_original)
    TextView mText;
    @BindView(R.id.tv_expand)
    TextView mExpandText;
    @BindView(R.id.scroll_view)
    CustomNestedScrollView scrollView;

    private String text;
    private int textColor;
    /**
     * Caps the lines counted for the expanded height; setTextMaxLine also applies it to mText.
     */
    private int maxLines = 8;
    /**
     * Set by setText and cleared by the next onMeasure, so heights are re-measured once per new
     * text.
     */
    private boolean needsMeasure = true;
    private boolean expanded = false;
    /**
     * 文字布局高度超出行高总和的部分
     */
    private int extraPadding;
    /**
     * 折叠状态高度
     */
    private int collapsedHeight;
    /**
     * 展开状态高度
     */
    private int expandedHeight;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView);
        // Falls back to 11 px, since the size is applied in pixel units below.
        textSize = array.getDimension(0, 11);
        textColor = array.getColor(1, Color.WHITE);
        maxLines = array.getInt(2, 8);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.v_expand_text_view, this);
        ButterKnife.bind(this, v);

        mText.setTextColor(textColor);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        mExpandText.setTextColor(textColor);
        mExpandText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        scrollView.setScrollingEnabled(false);

        array.recycle();
    }

    /**
     * E.g. line height 30, 12 lines, maxLines 8 and extraPadding 4 give 30 * 8 + 4 = 244.
     */
    private void updateExpandedHeight() {
        int lc = Math.min(mExpandText.getLineCount(), maxLines);
        expandedHeight = this.mExpandText.getLineHeight() * lc + this.extraPadding;
    }

    private void measureCollapsedHeight(ViewGroup.LayoutParams layoutParams) {

        // Single-line text leaves both heights as they were; if nothing was measured before,
        // expandedHeight stays 0 and expand() does nothing.
        if (mText.getLineCount() == 1) return;

        // Layout height beyond the summed line heights, e.g. 250 - 30 * 8 = 10; negative results
        // become 0 and anything above 20 is discarded as 0.
        extraPadding = mText.getLayout().getHeight() - mText.getLineHeight() * mText.getLineCount();
        extraPadding = Math.max(extraPadding, 0);
        if (extraPadding > 20) {
            extraPadding = 0;
        }
        // Uses mText's minimum line count, not maxLines, for the collapsed height.
        collapsedHeight = this.mText.getLineHeight() * this.mText.getMinLines() + this.extraPadding;
        layoutParams.height = collapsedHeight;
        setLayoutParams(layoutParams);

        // Posted so it runs after mExpandText has been laid out and reports its real line count.
        mExpandText.post(this::updateExpandedHeight);
    }

    public TextView expandText() {
        return mExpandText;
    }

    public TextView getTextView() {
        return mText;
    }

    public void expand() {
        // Needs a measured expanded height, so calls before the posted measurement finishes are
        // ignored.
        if (!expanded && expandedHeight > 0) {
            expanded = true;
            scrollView.setScrollingEnabled(true);
            Animation animation = new Animation() {
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    final ViewGroup.LayoutParams lp = getLayoutParams();
                    // Linear in interpolated time: collapsed 100 and expanded 244 at time 0.5 give
                    // 172.
                    int h = collapsedHeight + (int) ((expandedHeight - collapsedHeight) * interpolatedTime);
                    lp.height = h;
                    setLayoutParams(lp);

                }
            };
            animation.setDuration(200);
            // Keeps the final animation state after it ends.
            animation.setFillAfter(true);
            startAnimation(animation);
        }
    }

    public boolean isExpand() {
        return expanded;
    }

    public int line() {
        return maxLines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (needsMeasure) {
            needsMeasure = false;
            // Posted because mText's layout and line count are not ready inside onMeasure; the
            // captured params are then resized.
            mText.post(() -> measureCollapsedHeight(layoutParams));
        }
    }

    public void retract() {
        if (expanded) {
            expanded = false;
            // Returns to the top before shrinking so the collapsed block shows the start of the
            // text.
            scrollView.scrollTo(0,0);
            scrollView.setScrollingEnabled(false);
            Animation animation = new Animation() {
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    final ViewGroup.LayoutParams lp = getLayoutParams();
                    int h = collapsedHeight + (int) ((expandedHeight - collapsedHeight) * (1 - interpolatedTime));
                    lp.height = h;
                    setLayoutParams(lp);
                }
            };
            animation.setDuration(200);
            animation.setFillAfter(true);
            startAnimation(animation);
        }
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        mText.setEllipsize(where);
    }

    @Override
    public void setGravity(int gravity) {
        mText.setGravity(gravity);
        mExpandText.setGravity(gravity);
    }

    public void setText(String text) {
        needsMeasure = true;
        this.text = text;
        mText.setText(text);
        mExpandText.setText(text);
        requestLayout();
    }

    public void setTextLineSpacingExtra(float add) {
        // The argument becomes the line-spacing multiplier, while each view keeps its current
        // extra spacing.
        mText.setLineSpacing(mText.getLineSpacingExtra(), add);
        mExpandText.setLineSpacing(mExpandText.getLineSpacingExtra(), add);
    }

    public void setTextMaxLine(int count) {
        maxLines = count;
        // Only mText is limited here; mExpandText keeps all lines, and the new count caps the
        // expanded height at the next measurement.
        mText.setMaxLines(count);
    }
}
