/*
 * Connects QuickRechargeDialog's annotated view fields and its click handler to the inflated
 * layout. The constructor looks up each view in source, casts it into the matching field of the
 * target, and attaches debouncing click listeners to four views that all forward to onViewClicked.
 * unbind reverses this by nulling the target's fields and detaching those listeners. The clickable
 * views are also kept in their own fields so their listeners can still be removed after the
 * target's fields are cleared.
 */
package com.dorsavik.jugou.moudle.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

public class QuickRechargeDialog_ViewBinding implements Unbinder {
  private QuickRechargeDialog target;

  private View viewIvWx;

  private View viewTvMorePay;

  private View viewIvAlipay;

  private View viewVMore;

  @UiThread
  public QuickRechargeDialog_ViewBinding(QuickRechargeDialog target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // A required lookup fails with an error when the id is missing from the layout. The
    // description text only names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onViewClicked'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    viewIvWx = view;
    // All four listeners call the same onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_more, "field 'vMore' and method 'onViewClicked'");
    target.vMore = Utils.castView(view, R.id.v_more, "field 'vMore'", TextView.class);
    viewVMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.spaceAli = Utils.findRequiredViewAsType(source, R.id.space_ali, "field 'spaceAli'", Space.class);
    target.tvRecomend = Utils.findRequiredViewAsType(source, R.id.tv_recomend, "field 'tvRecomend'", TextView.class);
    target.ivJiao = Utils.findRequiredViewAsType(source, R.id.iv_jiao, "field 'ivJiao'", ImageView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay' and method 'onViewClicked'");
    target.ivAlipay = Utils.castView(view, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    viewIvAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_more_pay is only given a listener, since the dialog declares no field for it.
    view = Utils.findRequiredView(source, R.id.tv_more_pay, "method 'onViewClicked'");
    viewTvMorePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickRechargeDialog target = this.target;
    // Nulling target first makes a second unbind call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ivWx = null;
    target.vMore = null;
    target.spaceAli = null;
    target.tvRecomend = null;
    target.ivJiao = null;
    target.ivReduce = null;
    target.ivAlipay = null;

    // Removing the listeners stops these views from keeping a reference to the dialog after
    // unbinding.
    viewIvWx.setOnClickListener(null);
    viewIvWx = null;
    viewVMore.setOnClickListener(null);
    viewVMore = null;
    viewIvAlipay.setOnClickListener(null);
    viewIvAlipay = null;
    viewTvMorePay.setOnClickListener(null);
    viewTvMorePay = null;
  }
}
