/*
 * Resizes the activity's content child to the visible window area when a soft keyboard covers part
 * of a full-screen window. assistActivity creates an instance, which registers a global-layout
 * listener on the first child of the content frame. On each layout pass the listener compares the
 * visible frame's bottom with the last bottom it saw, then sets the child's height to either that
 * bottom or the root view's full height.
 */
package com.talrera.compose.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏页面里软键盘弹出时 adjustResize 不生效：按可见区域的高度调整内容布局的高度。
 */
public class AndroidBug5497Workaround {
    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        // The instance does not need to be returned, because the listener it registers holds a
        // reference to it.
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        // Must run after setContentView, because getChildAt(0) needs the content frame to already
        // have a child.
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect rect = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(rect);
        int usableHeightNow = rect.bottom;
        // Skipping an unchanged bottom stops the requestLayout below from starting this listener
        // again and again.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int fullHeight = childOfContent.getRootView().getHeight();
        // Example: with a root height of 2000 and a visible bottom of 1200, 800 is greater than
        // 500, so the child becomes 1200 high. A bottom of 1900 gives 100, so the child goes back
        // to 2000.
        int keyboardHeight = fullHeight - usableHeightNow;
        // 键盘高于屏幕的四分之一才算弹出
        layoutParams.height = keyboardHeight > fullHeight / 4 ? usableHeightNow : fullHeight;
        childOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
