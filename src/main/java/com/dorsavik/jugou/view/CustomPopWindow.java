/*
 * Wraps a PopupWindow built through PopupWindowBuilder, whose setters write straight into the
 * private fields of one instance. create() resolves the content view, builds the window with an
 * explicit or wrap-content size, applies the stored options and, when no full size was given,
 * measures the content so getWidth and getHeight report its natural size. The show and dismiss
 * methods do nothing until create() has built the window.
 */
package com.dorsavik.jugou.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;

public class CustomPopWindow {

    private boolean focusable = true;
    private boolean outsideTouchable = true;

    private Context context;

    private View contentView;
    /**
     * -1 marks "not set" here and in animationStyle, inputMethodMode and softInputMode; those
     * options are then left at the window's own defaults.
     */
    private int layoutResId = -1;
    /**
     * Zero means wrap content; after create() without a full size, width and height hold the
     * measured content size.
     */
    private int width;
    private int height;
    private PopupWindow popupWindow;
    private int animationStyle = -1;
    private boolean clippingEnabled = true;
    private boolean ignoreCheekPress = false;
    private int inputMethodMode = -1;
    private int softInputMode = -1;
    private PopupWindow.OnDismissListener dismissListener;
    private View.OnTouchListener touchListener;
    private boolean touchable = true;

    /**
     * Only options that were set are passed on, except clipping and touchable, which are always
     * applied.
     */
    private void applyOptions(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(this.clippingEnabled);
        if (this.ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }

        if (this.inputMethodMode != -1) {
            popupWindow.setInputMethodMode(this.inputMethodMode);
        }

        if (this.softInputMode != -1) {
            popupWindow.setSoftInputMode(this.softInputMode);
        }

        if (this.dismissListener != null) {
            popupWindow.setOnDismissListener(this.dismissListener);
        }

        if (this.touchListener != null) {
            popupWindow.setTouchInterceptor(this.touchListener);
        }

        popupWindow.setTouchable(this.touchable);
    }

    private PopupWindow createPopupWindow() {
        // A view given through setView(View) is used as is; otherwise layoutResId is inflated,
        // which setView(int) forces by clearing contentView.
        if (this.contentView == null) {
            this.contentView = LayoutInflater.from(this.context).inflate(this.layoutResId, null);
            // If the layout has a TextView with id base, it is filled from App.myAccount, so that
            // account data chain must be non-null by then.
            TextView base = contentView.findViewById(R.id.base);
            if(base != null) {
                base.setText(App.myAccount.data.switchData.guaranteedWinRuleDesc);
            }
        }

        // Both sides must be non-zero; size(300, 0) falls back to wrap content in both directions.
        if (this.width != 0 && this.height != 0) {
            this.popupWindow = new PopupWindow(this.contentView, width, height);
        } else {
            this.popupWindow = new PopupWindow(this.contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (this.animationStyle != -1) {
            this.popupWindow.setAnimationStyle(this.animationStyle);
        }

        this.applyOptions(this.popupWindow);
        this.popupWindow.setFocusable(this.focusable);
        // A transparent background drawable behind the content.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setOutsideTouchable(this.outsideTouchable);
        // After this, the measured size replaces both stored values, so size(300, 0) ends with
        // width set to the content's measured width, not 300.
        if (width == 0 || height == 0) {
            this.popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);
            //如果外面没有设置宽高的情况下，计算宽高并赋值
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        // Pushes the focus, touch and background settings made above into the window.
        this.popupWindow.update();
        return this.popupWindow;
    }

    public void dissmiss() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xoff, int yoff) {
        if (this.popupWindow != null) {
            this.popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (this.popupWindow != null) {
            this.popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        if (this.popupWindow != null) {
            this.popupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    @RequiresApi(api = 19)
    public CustomPopWindow showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (this.popupWindow != null) {
            this.popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        }
        return this;
    }

    /**
     * Setters called after create() change the stored fields but not the window already built;
     * create() must run again for them to apply.
     */
    public static class PopupWindowBuilder {

        private CustomPopWindow popWindow;

        public PopupWindowBuilder(Context context) {
            popWindow = new CustomPopWindow(context);
        }

        public CustomPopWindow create() {
            popWindow.createPopupWindow();
            return popWindow;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            popWindow.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setClippingEnable(boolean enable) {
            popWindow.clippingEnabled = enable;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            popWindow.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setIgnoreCheekPress(boolean ignoreCheekPress) {
            popWindow.ignoreCheekPress = ignoreCheekPress;
            return this;
        }

        public PopupWindowBuilder setInputMethodMode(int mode) {
            popWindow.inputMethodMode = mode;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDissmissListener) {
            popWindow.dismissListener = onDissmissListener;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            popWindow.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setSoftInputMode(int softInputMode) {
            popWindow.softInputMode = softInputMode;
            return this;
        }

        public PopupWindowBuilder setTouchIntercepter(View.OnTouchListener touchIntercepter) {
            popWindow.touchListener = touchIntercepter;
            return this;
        }

        public PopupWindowBuilder setTouchable(boolean touchable) {
            popWindow.touchable = touchable;
            return this;
        }

        /**
         * Clearing contentView makes create() inflate this layout even if a view was set earlier.
         */
        public PopupWindowBuilder setView(int resId) {
            popWindow.layoutResId = resId;
            popWindow.contentView = null;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            popWindow.width = width;
            popWindow.height = height;
            return this;
        }

        /**
         * Resetting layoutResId means the last setView call, by view or by id, decides the
         * content.
         */
        public PopupWindowBuilder setView(View view) {
            popWindow.contentView = view;
            popWindow.layoutResId = -1;
            return this;
        }
    }
}
