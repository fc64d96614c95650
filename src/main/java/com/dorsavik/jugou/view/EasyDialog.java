/*
 * Wraps one Dialog built around an inflated layout. The constructor sets the window up once and
 * getView finds child views in that layout. showDialog and dismissDialog act only when the state
 * would change, so repeated calls are harmless.
 */
package com.dorsavik.jugou.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * A bare dialog around one layout, without a title or a frame.
 */
public class EasyDialog {

    private final Activity activity;
    private final Dialog dialog;
    private final View contentView;

    public EasyDialog(Activity activity, int layoutId, boolean cancelable) {
        this.activity = activity;
        dialog = new Dialog(activity);
        // Must run before setContentView; Android throws if a window feature is requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a null parent, the layout's root loses its layout width and height attributes.
        contentView = activity.getLayoutInflater().inflate(layoutId, null);
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // Without this, the default dialog background frames the layout.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public View getView(int viewId) {
        return contentView.findViewById(viewId);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void showDialog() {
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
