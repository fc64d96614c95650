/*
 * ButterKnife binding for BackHomeDialog: the constructor finds the reward list and the two images
 * in the inflated view and stores them on the dialog, throwing if any id is missing, and unbind
 * clears those fields.
 */
package com.dorsavik.jugou.moudle.main.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

public class BackHomeDialog_ViewBinding implements Unbinder {
    private BackHomeDialog target;

    @UiThread
    public BackHomeDialog_ViewBinding(BackHomeDialog target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
        target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BackHomeDialog target = this.target;
        // Calling unbind twice fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.ivBottom = null;
        target.ivCenter = null;
    }
}
