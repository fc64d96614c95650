/*
 * Binds HomeFloatFrag's float image from the inflated layout and routes its clicks to
 * onViewClicked(); unbind() undoes both and may be called only once.
 */
package com.dorsavik.jugou.moudle.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

public class HomeFloatFrag_ViewBinding implements Unbinder {
    private HomeFloatFrag target;

    private View floatPhotoView;

    @UiThread
    public HomeFloatFrag_ViewBinding(HomeFloatFrag target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this view, since both the field and the click handler need
        // it.
        view = Utils.findRequiredView(source, R.id.float_photo, "field 'floatPhoto' and method 'onViewClicked'");
        target.floatPhoto = Utils.castView(view, R.id.float_photo, "field 'floatPhoto'", ImageView.class);
        floatPhotoView = view;
        // The debouncing listener ignores rapid repeated taps before forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFloatFrag target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.floatPhoto = null;

        floatPhotoView.setOnClickListener(null);
        floatPhotoView = null;
    }
}
