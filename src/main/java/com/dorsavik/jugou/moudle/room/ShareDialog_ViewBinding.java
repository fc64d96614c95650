/*
 * Binds the dialog's four views by id from the inflated layout into its package-visible fields,
 * and clears them on unbind. findRequiredViewAsType fails when an id is missing or its view has
 * the wrong type, so the layout must contain all four.
 */
package com.dorsavik.jugou.moudle.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;

        target.llWxPengyouquan = Utils.findRequiredViewAsType(source, R.id.ll_wx_pengyouquan, "field 'llWxPengyouquan'", TextView.class);
        target.llWxHaoyou = Utils.findRequiredViewAsType(source, R.id.ll_wx_haoyou, "field 'llWxHaoyou'", TextView.class);
        target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvShareTitle'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'llContainer'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog target = this.target;
        // A second unbind throws, because target is nulled after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llWxPengyouquan = null;
        target.llWxHaoyou = null;
        target.tvShareTitle = null;
        target.llContainer = null;
    }
}
