/*
 * A horizontal row of left image, centred title and right image, used as one tab title. The
 * setters store a normal look and a selected look. setNormalColor and setNormalBgRes apply the
 * normal look at once, while the selected colour and the clear backgrounds wait for onSelected.
 * onSelected and onDeselected swap the looks only when the index passed in matches the one given
 * at construction.
 */
package com.dorsavik.jugou.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A home tab: the title on its own background with a piece on each side. The selected tab takes
 * the "clear" set of backgrounds and the selected colour, the others the normal set.
 */
public class HomeTypeView extends LinearLayout implements IPagerTitleView {

    private final TextView textView;
    private final ImageView leftView;
    private final ImageView rightView;
    /**
     * The tab position this view answers to; callbacks for other positions are ignored.
     */
    private final int index;
    private int normalColor;
    /**
     * Stays 0 until set, and onSelected would then paint the text fully transparent.
     */
    private int selectedColor;
    private int[] clearBgRes;
    /**
     * Three-entry arrays ordered title, left, right, matching applyBg's indices 0, 1 and 2; each
     * is null until its setter runs.
     */
    private int[] normalBgRes;

    public HomeTypeView(Context context, int index) {
        super(context);
        this.index = index;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        rightView = new ImageView(context);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTextView() {
        return textView;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        textView.setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * Backgrounds of the selected tab: title, left piece, right piece.
     */
    public void setClearBgRes(int titleRes, int leftRes, int rightRes) {
        clearBgRes = new int[]{titleRes, leftRes, rightRes};
    }

    /**
     * Backgrounds of an unselected tab: title, left piece, right piece.
     */
    public void setNormalBgRes(int titleRes, int leftRes, int rightRes) {
        normalBgRes = new int[]{titleRes, leftRes, rightRes};
        applyBg(normalBgRes);
    }

    private void applyBg(int[] res) {
        // A set not yet given leaves the current backgrounds as they are; for example, onSelected
        // before setClearBgRes changes only the text colour.
        if (res == null) {
            return;
        }
        textView.setBackgroundResource(res[0]);
        leftView.setImageResource(res[1]);
        rightView.setImageResource(res[2]);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (index != this.index) {
            return;
        }
        textView.setTextColor(selectedColor);
        applyBg(clearBgRes);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (index != this.index) {
            return;
        }
        textView.setTextColor(normalColor);
        applyBg(normalBgRes);
    }

    /**
     * Empty, so the look switches at selection rather than blending during a swipe.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
