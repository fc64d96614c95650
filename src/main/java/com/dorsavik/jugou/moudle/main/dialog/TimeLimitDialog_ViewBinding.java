/*
 * Binds TimeLimitDialog's nine view fields from the inflated layout and sends taps on the Alipay,
 * WeChat, more and close views to onViewClicked. The clickable views are kept in private fields so
 * unbind can detach their listeners after nulling the dialog's fields. unbind may be called only
 * once.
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
import com.dorsavik.jugou.view.ShapeText;

public class TimeLimitDialog_ViewBinding implements Unbinder {
    private TimeLimitDialog target;
    /**
     * There is one field per clickable view, each kept only so unbind can remove its listener.
     */
    private View viewAlipay;
    private View viewWxpay;
    private View viewMore;
    /**
     * The close view has no matching field on the dialog, so this is the only reference to it.
     */
    private View viewIvClose;

    /**
     * Any id absent from source makes findRequiredView throw with the field or method name in its
     * message. All four listeners lead to the same onViewClicked, which switches on the view id.
     */
    @UiThread
    public TimeLimitDialog_ViewBinding(final TimeLimitDialog target, View source) {
        this.target = target;

        View view;
        target.vBg = Utils.findRequiredViewAsType(source, R.id.v_bg, "field 'vBg'", ImageView.class);
        // Fetched once as a plain View, then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.v_alipay, "field 'vAlipay' and method 'onViewClicked'");
        target.vAlipay = Utils.castView(view, R.id.v_alipay, "field 'vAlipay'", ImageView.class);
        viewAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_wxpay, "field 'vWxpay' and method 'onViewClicked'");
        target.vWxpay = Utils.castView(view, R.id.v_wxpay, "field 'vWxpay'", ImageView.class);
        viewWxpay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_more, "field 'vMore' and method 'onViewClicked'");
        target.vMore = Utils.castView(view, R.id.v_more, "field 'vMore'", TextView.class);
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.spaceAli = Utils.findRequiredViewAsType(source, R.id.space_ali, "field 'spaceAli'", Space.class);
        target.tvRecomend = Utils.findRequiredViewAsType(source, R.id.tv_recomend, "field 'tvRecomend'", ShapeText.class);
        target.spJiao = Utils.findRequiredViewAsType(source, R.id.sp_jiao, "field 'spJiao'", Space.class);
        target.ivJiao = Utils.findRequiredViewAsType(source, R.id.iv_jiao, "field 'ivJiao'", ImageView.class);
        target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
        // Looked up for its click handler only; no cast is needed because no typed field stores
        // it.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeLimitDialog target = this.target;
        // A second unbind call fails here instead of on the already-null listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vBg = null;
        target.vAlipay = null;
        target.vWxpay = null;
        target.vMore = null;
        target.spaceAli = null;
        target.tvRecomend = null;
        target.spJiao = null;
        target.ivJiao = null;
        target.ivReduce = null;

        // The listeners capture target, so each one is removed to stop the views keeping the
        // dialog reachable.
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
        viewWxpay.setOnClickListener(null);
        viewWxpay = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
