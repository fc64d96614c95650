package com.dorsavik.jugou.view;

import android.content.Context;

/**
 * A KindTitleView whose text sits on an image selector (state activated = the selected tab).
 */
public class ImageTitleView extends KindTitleView {

    public ImageTitleView(Context context, int textLayoutId, int pageIndex) {
        super(context, textLayoutId, pageIndex);
    }

    public void setImageRes(int resId) {
        getTextView().setBackgroundResource(resId);
    }

    public CharSequence getText() {
        return getTextView().getText();
    }

    public void setText(CharSequence text) {
        getTextView().setText(text);
    }
}
