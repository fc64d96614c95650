/*
 * Infers whether the soft keyboard is open from the decor view's visible display frame, checked on
 * every global layout pass. The constructor registers the helper as a global layout listener on
 * the activity's decor view, and clear() removes that registration. Each pass compares the frame's
 * bottom with the tallest window height seen so far; the difference is taken as the keyboard
 * height. The listener is called only when the shown or hidden state changes, and it receives the
 * height computed on that pass.
 */
package com.dorsavik.jugou.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.dorsavik.jugou.util.AppUtils;

public class SoftInputHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity activity;
    private Rect visibleFrame = new Rect();
    private boolean keyboardShown;
    private OnKeyboardListener keyboardListener;
    private int keyboardHeight;
    private int maxWindowHeight;

    public SoftInputHelper(@NonNull Activity activity) {

        this.activity = activity;
        this.activity.getWindow()
                .getDecorView()
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(this);
    }

    private void notifyKeyboard() {
        if (keyboardListener != null)
            keyboardListener.onKeyboard(keyboardShown, keyboardHeight);
    }

    public void clear() {
        this.activity.getWindow()
                .getDecorView()
                .getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // 获取屏幕可见区域
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        // The first pass seeds the reference height from AppUtils.getHeight; it is never reset
        // after that, so a later pass can only raise it.
        if (maxWindowHeight <= 0)
            maxWindowHeight = AppUtils.getHeight(activity);
        // A frame bottom taller than the seed becomes the new reference, so the keyboard height is
        // measured against the largest window seen.
        maxWindowHeight = Math.max(maxWindowHeight, visibleFrame.bottom);

        // 获取键盘高度
        keyboardHeight = maxWindowHeight - visibleFrame.bottom;
        // A gap over one fifth of the reference height counts as shown. For example, a reference
        // of 2000 and a frame bottom of 1200 give 800, which is above 400, so the keyboard is
        // reported shown with height 800.
        boolean isShown = Math.abs(keyboardHeight) > maxWindowHeight / 5;
        if (isShown) {
            if (!keyboardShown) {
                keyboardShown = true;
                notifyKeyboard();
            }
        } else {
            if (keyboardShown) {
                keyboardShown = false;
                notifyKeyboard();
            }
        }
    }

    public void setKeyboardListener(OnKeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public interface OnKeyboardListener {
        void onKeyboard(boolean keyboardShown, int keyboardHeight);
    }
}
