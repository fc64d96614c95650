/*
 * Binds the seven views of WelfareDialog by id into its fields and routes clicks on the positive
 * button to onViewClicked. It uses ButterKnife's debouncing listener, so rapid repeat clicks are
 * dropped. Construct it on the UI thread with the dialog's inflated view; the lookup throws if any
 * id is missing. unbind clears every field and the click listener, and it may be called only once.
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

public class WelfareDialog_ViewBinding implements Unbinder {
  private WelfareDialog target;

  private View viewPositive;

  @UiThread
  public WelfareDialog_ViewBinding(final WelfareDialog target, View source) {
    this.target = target;

    View view;
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvCondition'", TextView.class);
    // positive is both a field and a click source, so the raw view is kept in viewPositive, where
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.positive, "field 'positive' and method 'onViewClicked'");
    target.positive = Utils.castView(view, R.id.positive, "field 'positive'", TextView.class);
    viewPositive = view;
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
    WelfareDialog target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.tvExp = null;
    target.tvCount = null;
    target.tvUnit = null;
    target.tvTime = null;
    target.tvCondition = null;
    target.positive = null;

    viewPositive.setOnClickListener(null);
    viewPositive = null;
  }
}
