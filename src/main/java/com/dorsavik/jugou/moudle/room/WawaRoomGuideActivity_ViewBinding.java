/*
 * Binds WawaRoomGuideActivity's single ivGuide field to its layout and clears it on unbind. The
 * target is cleared first, so a second unbind throws.
 */
package com.dorsavik.jugou.moudle.room;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

public class WawaRoomGuideActivity_ViewBinding implements Unbinder {
    private WawaRoomGuideActivity target;

    @UiThread
    public WawaRoomGuideActivity_ViewBinding(WawaRoomGuideActivity target) {
        // An activity binding searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WawaRoomGuideActivity_ViewBinding(WawaRoomGuideActivity target, View source) {
        this.target = target;

        target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WawaRoomGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGuide = null;
    }
}
