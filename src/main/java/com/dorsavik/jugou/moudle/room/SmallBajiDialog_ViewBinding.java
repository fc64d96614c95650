/*
 * Binds SmallBajiDialog to its inflated layout. The constructor finds each of the eleven views by
 * id, casts it to the field's type and stores it in the target. It also gives the four clickable
 * views a listener that forwards to onViewClicked. unbind reverses all of this and may run only
 * once per binding.
 */
package com.dorsavik.jugou.moudle.room;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

public class SmallBajiDialog_ViewBinding implements Unbinder {
  private SmallBajiDialog target;

  /**
   * Kept apart from the target's fields so that unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View viewIvClose;

  private View viewVAlipay;

  private View viewVWxpay;

  private View viewVMore;

  @UiThread
  public SmallBajiDialog_ViewBinding(SmallBajiDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout mismatch shows up at bind time.
    target.vBg = Utils.findRequiredViewAsType(source, R.id.v_bg, "field 'vBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageButton.class);
    viewIvClose = view;
    // DebouncingOnClickListener filters out rapid repeat taps, then forwards the tapped view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_alipay, "field 'vAlipay' and method 'onViewClicked'");
    target.vAlipay = Utils.castView(view, R.id.v_alipay, "field 'vAlipay'", ImageView.class);
    viewVAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_wxpay, "field 'vWxpay' and method 'onViewClicked'");
    target.vWxpay = Utils.castView(view, R.id.v_wxpay, "field 'vWxpay'", ImageView.class);
    viewVWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_more, "field 'vMore' and method 'onViewClicked'");
    target.vMore = Utils.castView(view, R.id.v_more, "field 'vMore'", TextView.class);
    viewVMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spaceAli = Utils.findRequiredViewAsType(source, R.id.space_ali, "field 'spaceAli'", Space.class);
    target.tvRecomend = Utils.findRequiredViewAsType(source, R.id.tv_recomend, "field 'tvRecomend'", TextView.class);
    target.ivJiao = Utils.findRequiredViewAsType(source, R.id.iv_jiao, "field 'ivJiao'", ImageView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallBajiDialog target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBg = null;
    target.ivClose = null;
    target.vAlipay = null;
    target.vWxpay = null;
    target.tvTime = null;
    target.tvState = null;
    target.vMore = null;
    target.spaceAli = null;
    target.tvRecomend = null;
    target.ivJiao = null;
    target.ivReduce = null;

    // The listeners are removed so these views no longer call into the dialog after unbinding.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewVAlipay.setOnClickListener(null);
    viewVAlipay = null;
    viewVWxpay.setOnClickListener(null);
    viewVWxpay = null;
    viewVMore.setOnClickListener(null);
    viewVMore = null;
  }
}
