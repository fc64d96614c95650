/*
 * ButterKnife binding for ActivitiesDialog: the constructor finds the pager, the more button and
 * the indicator in the inflated view and assigns them to the dialog's fields, and unbind nulls
 * those fields again.
 */
package com.dorsavik.jugou.moudle.main.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.LoopViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivitiesDialog_ViewBinding implements Unbinder {
    private ActivitiesDialog target;

    @UiThread
    public ActivitiesDialog_ViewBinding(ActivitiesDialog target, View source) {
        this.target = target;

        // findRequiredView calls throw when the id is missing from the layout, naming the field in
        // the message.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", LoopViewPager.class);
        target.bnMore = Utils.findRequiredView(source, R.id.bn_more, "field 'bnMore'");
        target.indy = Utils.findRequiredViewAsType(source, R.id.indy, "field 'indy'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitiesDialog target = this.target;
        // A second unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.bnMore = null;
        target.indy = null;
    }
}
