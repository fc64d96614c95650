/*
 * Connects the five view fields of DollsDetailsFragment to the views with matching ids under a
 * root view, and sets them back to null on unbind so the fragment stops holding views.
 */
package com.dorsavik.jugou.moudle.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

public class DollsDetailsFragment_ViewBinding implements Unbinder {
  private DollsDetailsFragment target;

  @UiThread
  public DollsDetailsFragment_ViewBinding(DollsDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is of another class, so the
    // layout must keep these ids and view types.
    target.rvDollDetail = Utils.findRequiredViewAsType(source, R.id.rv_doll_detail, "field 'rvDollDetail'", RecyclerView.class);
    target.tvDollName = Utils.findRequiredViewAsType(source, R.id.tv_doll_name, "field 'tvDollName'", TextView.class);
    target.tvDollPrice = Utils.findRequiredViewAsType(source, R.id.tv_doll_price, "field 'tvDollPrice'", TextView.class);
    target.tvDollPoint = Utils.findRequiredViewAsType(source, R.id.tv_doll_point, "field 'tvDollPoint'", TextView.class);
    target.tvGuaranteeTip = Utils.findRequiredViewAsType(source, R.id.tv_guarantee_tip, "field 'tvGuaranteeTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollsDetailsFragment target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDollDetail = null;
    target.tvDollName = null;
    target.tvDollPrice = null;
    target.tvDollPoint = null;
    target.tvGuaranteeTip = null;
  }
}
