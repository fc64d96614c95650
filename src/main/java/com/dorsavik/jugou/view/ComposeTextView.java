/*
 * Shows two text pieces side by side, left and right, inflated from the compose_text layout into
 * this frame. Their text, sizes, colours, boldness, gap and strike-through come from XML
 * attributes, or from code defaults in the one-argument constructor, and are applied once by
 * initViews. The smaller text's baseline is constrained to the larger one's, and the size setters
 * redo that pairing. The other setters change the child views directly, and only some of them also
 * update the stored fields.
 */
package com.dorsavik.jugou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorsavik.jugou.R;

public class ComposeTextView extends FrameLayout {
    private float leftSize, rightSize, leftMargin;
    private int leftColor, rightColor;
    private boolean leftBold, rightBold, strikeThrough;
    private String leftText, rightText;

    /**
     * Their layout params are cast to ConstraintLayout.LayoutParams, so the inflated parents must
     * be a ConstraintLayout.
     */
    TextView leftTextView, rightTextView;

    public ComposeTextView(@NonNull Context context) {
        super(context);
        leftSize = getResources().getDimension(R.dimen.s20);
        rightSize = getResources().getDimension(R.dimen.s12);
        leftColor = Color.parseColor("#2D2D2D");
        initViews();
    }

    private void applyAttributes() {
        alignBaselines();
        if (leftBold) {
            leftTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (rightBold) {
            rightTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        leftTextView.setTextColor(leftColor);
        // A rightColor of 0 means no colour was given, so the right text takes the left colour; a
        // fully transparent colour therefore can't be picked this way.
        if (rightColor != 0) {
            rightTextView.setTextColor(rightColor);
        } else {
            rightTextView.setTextColor(leftColor);
        }
        // Null or empty text leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(leftText)) {
            leftTextView.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setText(rightText);
        }
        if (leftMargin != 0) {
            // The gap is set as the right view's left margin, separating it from the left text.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rightTextView.getLayoutParams();
            params.leftMargin = (int) leftMargin;
        }
        if (strikeThrough) {
            leftTextView.setPaintFlags(leftTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            rightTextView.setPaintFlags(rightTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private void alignBaselines() {
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftSize);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);

        ConstraintLayout.LayoutParams paramLeft = (ConstraintLayout.LayoutParams) leftTextView.getLayoutParams();
        ConstraintLayout.LayoutParams paramRight = (ConstraintLayout.LayoutParams) rightTextView.getLayoutParams();
        // The larger text anchors, for example left 20px and right 12px makes the right baseline
        // follow the left; on a tie the left anchors. The opposite link is cleared so the two
        // views never point at each other.
        if (leftSize >= rightSize) {
            paramLeft.baselineToBaseline = ConstraintLayout.LayoutParams.UNSET;
            paramRight.baselineToBaseline = leftTextView.getId();
        } else {
            paramRight.baselineToBaseline = ConstraintLayout.LayoutParams.UNSET;
            paramLeft.baselineToBaseline = rightTextView.getId();
        }
    }

    private void initViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.compose_text, this);
        leftTextView = v.findViewById(R.id.tv_left);
        rightTextView = v.findViewById(R.id.tv_right);
        applyAttributes();
    }

    public ComposeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The numeric indices below are positions in the R.styleable.ComposeTextView array, so
        // they must match its order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComposeTextView);
        leftSize = a.getDimension(3, getResources().getDimension(R.dimen.s20));
        rightSize = a.getDimension(7, getResources().getDimension(R.dimen.s12));
        leftMargin = a.getDimension(1, 0);
        leftColor = a.getColor(0, Color.parseColor("#2D2D2D"));
        rightColor = a.getColor(6, 0);
        leftBold = a.getBoolean(2, false);
        rightBold = a.getBoolean(5, false);
        leftText = a.getString(4);
        rightText = a.getString(8);
        strikeThrough = a.getBoolean(9, false);
        // The TypedArray must not be read after recycle.
        a.recycle();
        // This must run after the attributes are read, because applyAttributes uses these fields.
        // In the one-argument constructor only the sizes and left colour get defaults; other fields keep their Java default.
        initViews();
    }

    /**
     * Returns the stored value, which can differ from the shown text after an empty setLeftText.
     */
    public String getLeftText() {
        return leftText;
    }

    public void setLeftSize(float sizePx) {
        leftSize = sizePx;
        alignBaselines();
    }

    public void setLeftText(String text) {
        leftText = text;
        // An empty or null value is stored but leaves the displayed text as it was.
        if (!TextUtils.isEmpty(text)) {
            leftTextView.setText(text);
        }
    }

    /**
     * Changes only the displayed size; leftSize keeps its old value, so a later baseline pairing
     * still compares the stored sizes.
     */
    public void setLeftTextSize(float size) {
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setRightSize(float sizePx) {
        rightSize = sizePx;
        alignBaselines();
    }

    public void setRightText(String text) {
        rightText = text;
        if (!TextUtils.isEmpty(text)) {
            rightTextView.setText(text);
        }
    }

    /**
     * Does not update leftColor or rightColor.
     */
    public void setTextColor(int color) {
        leftTextView.setTextColor(color);
        rightTextView.setTextColor(color);
    }

    public void setTextRightColor(int color) {
        rightTextView.setTextColor(color);
    }
}
