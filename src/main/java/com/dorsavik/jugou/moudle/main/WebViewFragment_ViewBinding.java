/*
 * Binds WebViewFragment's view fields from an inflated view. The constructor looks up each id in
 * source and assigns the view to the target's field. Required lookups throw when the id is missing
 * or has the wrong type, and optional ones leave the field null. unbind clears every field and the
 * target reference, so a second call throws.
 */
package com.dorsavik.jugou.moudle.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.AutoToolbar;
import com.dorsavik.jugou.view.ShapeText;
import com.tencent.smtt.sdk.WebView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // Required views: a missing toolbar, webView, root_view, const_notnet or tv_click fails
    // binding with an exception naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
    // The optional views may be absent from some layouts, and their fields are then null, so the
    // fragment must null-check them.
    target.ivTitle = Utils.findOptionalViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvGoldNum = Utils.findOptionalViewAsType(source, R.id.tv_gold_num, "field 'tvGoldNum'", ShapeText.class);
    target.clGold = Utils.findOptionalViewAsType(source, R.id.cl_gold, "field 'clGold'", ConstraintLayout.class);
    target.ivBill = Utils.findOptionalViewAsType(source, R.id.iv_bill, "field 'ivBill'", ImageView.class);
    target.tvPointNum = Utils.findOptionalViewAsType(source, R.id.tv_point_num, "field 'tvPointNum'", ShapeText.class);
    target.clPoint = Utils.findOptionalViewAsType(source, R.id.cl_point, "field 'clPoint'", ConstraintLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivGoldIcon = Utils.findOptionalViewAsType(source, R.id.iv_gold_icon, "field 'ivGoldIcon'", LottieAnimationView.class);
    target.notNet = Utils.findRequiredView(source, R.id.const_notnet, "field 'notNet'");
    target.tvClick = Utils.findRequiredView(source, R.id.tv_click, "field 'tvClick'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivTitle = null;
    target.tvGoldNum = null;
    target.clGold = null;
    target.ivBill = null;
    target.tvPointNum = null;
    target.clPoint = null;
    target.mWebView = null;
    target.rootView = null;
    target.tvTitle = null;
    target.ivGoldIcon = null;
    target.notNet = null;
    target.tvClick = null;
  }
}
