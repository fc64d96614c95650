/*
 * Binds NewSignOkDialog's four views from its inflated layout and sends taps on the commit and
 * close views to onViewClicked. unbind nulls the fields, removes both listeners and throws if
 * called a second time.
 */
package com.dorsavik.jugou.moudle.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

public class NewSignOkDialog_ViewBinding implements Unbinder {
    private NewSignOkDialog target;
    /**
     * The two clickable views are kept here so their listeners can be removed after the target
     * fields are nulled.
     */
    private View viewBnCommit;
    private View viewIvClose;

    @UiThread
    public NewSignOkDialog_ViewBinding(final NewSignOkDialog target, View source) {
        this.target = target;

        View view;
        // The two text views are display-only and get no listener.
        target.tv_up = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tv_up'", TextView.class);
        target.tv_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tv_down'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bn_commit, "field 'bn_commit' and method 'onViewClicked'");
        target.bn_commit = Utils.castView(view, R.id.bn_commit, "field 'bn_commit'", TextView.class);
        viewBnCommit = view;
        // The listener passes the tapped view on, and onViewClicked switches on its id to choose
        // between commit and close.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSignOkDialog target = this.target;
        // Guards against unbinding twice, since target is the only marker of a live binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_up = null;
        target.tv_down = null;
        target.bn_commit = null;
        target.iv_close = null;

        // The listeners hold target, so removing them lets the dialog be collected.
        viewBnCommit.setOnClickListener(null);
        viewBnCommit = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
