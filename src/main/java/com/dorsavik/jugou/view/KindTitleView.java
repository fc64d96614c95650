/*
 * A pager title tab for the indicator library: it inflates a caller-supplied layout holding a
 * TextView with id text and, optionally, an ImageView with id iv_img, then restyles them as the
 * indicator reports selection changes. onSelected and onDeselected apply the discrete changes:
 * text size, typeface, image visibility, shadow, activated state and, when gradient is off, a
 * fixed color. onEnter and onLeave blend between normalColor and selectedColor by scroll fraction
 * when gradient is on. The four getContent methods report where the text sits inside the parent,
 * so the indicator can fit its line to the text rather than to the whole tab. Most setters only
 * store values, which take effect on the next selection callback.
 */
package com.dorsavik.jugou.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsavik.jugou.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class KindTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    private TextView textView;
    /**
     * Colors are ARGB ints. 0 counts as unset in the fixed-color branches of onSelected and
     * onDeselected.
     */
    protected int normalColor;
    protected int selectedColor;
    /**
     * Sizes are in pixels, since they are applied with COMPLEX_UNIT_PX. 0 keeps the layout's own
     * size.
     */
    protected float normalSize;
    protected float selectedSize;
    /**
     * When true, color comes from the onEnter/onLeave interpolation and the fixed-color branches
     * in onSelected/onDeselected are skipped.
     */
    protected boolean useGradient = true;
    protected boolean useBold = false;

    protected boolean useImg = false;
    protected int mulitImgPos = -1;
    private final ImageView imageView;


    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    protected int shadowColor;

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }



    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }


    public void setUseGrandient(boolean mUseGrandient) {
        this.useGradient = mUseGrandient;
    }

    public void setUseBold(boolean useBold) {
        this.useBold = useBold;
    }

    private boolean useShadow;

    protected float shadowRadius;

    public void setUseShadow(boolean useShadow) {
        this.useShadow = useShadow;
    }



    protected float shadowDx;
    protected float shadowDy;

    public void setShadowFactor(float shadowRadius, float shadowDx, float shadowDy, int shadowColor) {
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowColor = shadowColor;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Page position this tab represents. It is compared with the index passed to the callbacks to
     * decide the activated state.
     */
    private final int index;

    public KindTitleView(Context context, int textLayoutId, int pageIndex) {
        super(context);
        this.index = pageIndex;
        // Inflating with this as root attaches the layout to the FrameLayout, so view is this
        // container. iv_img may be absent, which is why later uses of imageView check for null.
        View view = LayoutInflater.from(context).inflate(textLayoutId, this);
        textView = (TextView) view.findViewById(R.id.text);
        imageView = (ImageView) view.findViewById(R.id.iv_img);
    }

    public boolean isUseBold() {
        return useBold;
    }

    public boolean isUseImg() {
        return useImg;
    }

    public void setUseImg(boolean useImg) {
        if (imageView != null) imageView.setVisibility(VISIBLE);
        this.useImg = useImg;
    }

    public void setMulitImgPos(int pos){
        this.mulitImgPos = pos;
    }
    private void clearMulitImg(){
    }
    @Override
    public void onSelected(int index, int totalCount) {
        // Activated state changes only when the reported index equals this tab's own index. The
        // styling below runs whatever that comparison gives.
        if (this.index == index) {
            textView.setActivated(true);
        }

	    if (selectedSize != 0)
	    	textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize);

        if (useBold) textView.setTypeface(Typeface.DEFAULT_BOLD);

        if (useImg) {
            if (imageView != null) imageView.setVisibility(VISIBLE);

        }
        if (useShadow)
        	textView.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        // The listener receives the index reported by the indicator, not this tab's stored index.
        if (selectedListener != null) selectedListener.doThing(index);

        if (!useGradient && selectedColor != 0) {
            textView.setTextColor(selectedColor);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (this.index == index) {
            textView.setActivated(false);
        }


	    if (normalSize != 0)
	    	textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);

        if (useBold) textView.setTypeface(Typeface.DEFAULT_BOLD);

        if (mulitImgPos != -1 && this.index == index) {
            clearMulitImg();
        }

        if (useImg) {
            if (imageView != null) imageView.setVisibility(INVISIBLE);
        }

	    // A zero radius removes the shadow layer that onSelected set.
	    if (useShadow)
		    textView.setShadowLayer(0, 0, 0, 0);


        if (!useGradient && normalColor != 0) {
            textView.setTextColor(normalColor);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (useGradient) {
            // enterPercent runs from 0 to 1 as this tab becomes selected. At 0.5 the color is the
            // ARGB midpoint of normalColor and selectedColor.
            int color = ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor);
	        textView.setTextColor(color);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent,
                        boolean leftToRight) {
        if (useGradient) {
            // Start and end are reversed here: at leavePercent 0 the tab still shows
            // selectedColor, and at 1 it has reached normalColor.
            int color = ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor);
	        textView.setTextColor(color);
        }
    }

    @Override
    public int getContentLeft() {
        // Measures the glyph bounds of the current text with the TextView's own paint, so the
        // width reflects the actual font and size.
        Rect bound = new Rect();
        textView.getPaint().getTextBounds(textView.getText().toString(), 0, textView.getText().length(), bound);
        // Centers the text width inside the TextView's padded box, using integer arithmetic before
        // the float assignment. Example: left 0, right 200, paddings 10 each and text width 80
        // give (0+10+200-10-80)/2 = 60.
        float minus = (textView.getRight() - textView.getPaddingRight() + textView.getPaddingLeft() + textView.getLeft() - bound.width()) / 2;
        // Adding this container's left offset converts the value into the parent's coordinates.
        return getLeft() + (int) minus;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
        // Uses the full line height from the font metrics (top is negative) rather than the
        // measured glyphs, so the vertical bounds do not change with the text.
        float height = metrics.bottom - metrics.top;
        // Centered on the middle of this view. A height of 100 and a line height of 40 give a top
        // of 30; getHeight()/2 is integer division.
        return (int) (getHeight() / 2 - height / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        textView.getPaint().getTextBounds(textView.getText().toString(), 0, textView.getText().length(), bound);
        // Same center as getContentLeft, but the text width is added. With those example numbers,
        // (0+10+200-10+80)/2 = 140.
        float minus = (textView.getRight() - textView.getPaddingRight() + textView.getPaddingLeft() + textView.getLeft() + bound.width()) / 2;
        return getLeft() + (int) minus;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
        float height = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + height / 2);
    }

    private SelectedListener selectedListener;

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * Callback fired from onSelected with the selected index.
     */
    public interface SelectedListener {
        void doThing(int index);
    }
}
