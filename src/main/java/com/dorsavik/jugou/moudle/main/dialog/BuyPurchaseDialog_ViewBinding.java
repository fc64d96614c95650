/*
 * Connects a BuyPurchaseDialog to its inflated layout. The constructor looks up each required view
 * by id, casts it to the type of the dialog's field and assigns it. It also attaches debouncing
 * click listeners that all forward to the dialog's onViewClicked. The four clickable views are
 * kept here as well, so unbind can detach their listeners after it nulls the dialog's fields.
 * Construct it only once the layout exists, and unbind it at most once.
 */
package com.dorsavik.jugou.moudle.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

public class BuyPurchaseDialog_ViewBinding implements Unbinder {
  private BuyPurchaseDialog target;

  /**
   * The clickable views are held apart from the dialog's fields so unbind can still reach them
   * after those fields are nulled.
   */
  private View viewAlipay;

  private View viewWxpay;

  private View viewMore;

  /**
   * The close view has no field on the dialog, so this reference exists only so its listener can
   * be removed.
   */
  private View viewClose;

  @UiThread
  public BuyPurchaseDialog_ViewBinding(BuyPurchaseDialog target, View source) {
    this.target = target;

    View view;
    target.vBg = Utils.findRequiredViewAsType(source, R.id.v_bg, "field 'vBg'", ImageView.class);
    // The description string names the field and the method, and findRequiredView puts it in the
    // exception it throws when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.v_alipay, "field 'vAlipay' and method 'onViewClicked'");
    target.vAlipay = Utils.castView(view, R.id.v_alipay, "field 'vAlipay'", ImageView.class);
    viewAlipay = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // step, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_wxpay, "field 'vWxpay' and method 'onViewClicked'");
    target.vWxpay = Utils.castView(view, R.id.v_wxpay, "field 'vWxpay'", ImageView.class);
    viewWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_more, "field 'vMore' and method 'onViewClicked'");
    target.vMore = Utils.castView(view, R.id.v_more, "field 'vMore'", TextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.spaceAli = Utils.findRequiredViewAsType(source, R.id.space_ali, "field 'spaceAli'", Space.class);
    target.tvRecomend = Utils.findRequiredViewAsType(source, R.id.tv_recomend, "field 'tvRecomend'", TextView.class);
    target.ivJiao = Utils.findRequiredViewAsType(source, R.id.iv_jiao, "field 'ivJiao'", ImageView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    // The close icon is bound only for its click, with no dialog field assigned.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyPurchaseDialog target = this.target;
    // Because target is cleared below, a second unbind finds it null and throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBg = null;
    target.vAlipay = null;
    target.vWxpay = null;
    target.vMore = null;
    target.spaceAli = null;
    target.tvRecomend = null;
    target.ivJiao = null;
    target.ivReduce = null;

    // Removing the listeners drops the views' references to the dialog, which each anonymous
    // listener captures.
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWxpay.setOnClickListener(null);
    viewWxpay = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
