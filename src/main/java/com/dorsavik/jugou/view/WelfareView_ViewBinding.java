/*
 * Connects WelfareView's fields and click handler to views in its inflated layout. The icon view
 * is assigned and wired to onViewClicked, and the countdown text is assigned after a type check.
 * unbind reverses all of this and may run only once per binding.
 */
package com.dorsavik.jugou.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

import me.grantland.widget.AutofitTextView;

public class WelfareView_ViewBinding implements Unbinder {
  private WelfareView target;

  private View ivWelfrareView;

  @UiThread
  public WelfareView_ViewBinding(WelfareView target) {
    this(target, target);
  }

  @UiThread
  public WelfareView_ViewBinding(final WelfareView target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id throws, with this description naming the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.iv_welfrare, "field 'ivWelfrare' and method 'onViewClicked'");
    target.ivWelfrare = Utils.castView(view, R.id.iv_welfrare, "field 'ivWelfrare'", ImageView.class);
    ivWelfrareView = view;
    // ButterKnife's debouncing listener collapses rapid repeat clicks, so onViewClicked runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWelfrare = null;
    target.tvTime = null;

    ivWelfrareView.setOnClickListener(null);
    ivWelfrareView = null;
  }
}
