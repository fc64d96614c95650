/*
 * Assigns CouponDialog's five view fields by looking up each required id in the source view and
 * casting it to the field's type, and unbind nulls the same fields. No click listeners are
 * attached, so the fields are the only thing unbind releases.
 */
package com.dorsavik.jugou.moudle.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  @UiThread
  public CouponDialog_ViewBinding(CouponDialog target, View source) {
    this.target = target;

    // A missing id or a view of another type makes these lookups throw, with the quoted field name
    // in the message.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.tvCount = null;
    target.tvUnit = null;
    target.tvTime = null;
    target.tvExp = null;
  }
}
