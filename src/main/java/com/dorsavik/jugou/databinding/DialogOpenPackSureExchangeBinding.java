/*
 * Wraps the dialog_open_pack_sure_exchange layout so callers reach its 17 child views through
 * typed final fields instead of repeated id lookups. Both inflate overloads build the view tree
 * and hand it to bind, which resolves every child by id and passes them, with the root cast to
 * ConstraintLayout, to the private constructor. Only bind calls that constructor, so an instance
 * exists only when all 17 children were found and no field is null. The object only holds
 * references; it sets no text, listeners or other state on the views.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.QuantityView;
import com.dorsavik.jugou.view.ShapeView;

public final class DialogOpenPackSureExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeView baseInside;

  @NonNull
  public final ShapeView bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout consSure;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final LinearLayout llConsume;

  @NonNull
  public final QuantityView qvExchangeCount;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvExchange2;

  @NonNull
  public final TextView tvExchangeConsume;

  @NonNull
  public final TextView tvExchangePrice;

  @NonNull
  public final TextView tvExchangeText;

  @NonNull
  public final TextView tvLimitTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way in. The argument order must match the call at the end of
   * bind, and because neighbours share types (three ShapeViews, nine TextViews), a swapped pair
   * would still compile but wire the wrong views.
   */
  private DialogOpenPackSureExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeView base, @NonNull ShapeView baseInside, @NonNull ShapeView bg,
      @NonNull ImageView close, @NonNull ConstraintLayout consSure, @NonNull CusImageView ivImage,
      @NonNull LinearLayout llConsume, @NonNull QuantityView qvExchangeCount,
      @NonNull TextView tvExchange, @NonNull TextView tvExchange2, @NonNull TextView tvExchangeConsume,
      @NonNull TextView tvExchangePrice, @NonNull TextView tvExchangeText,
      @NonNull TextView tvLimitTip, @NonNull TextView tvName, @NonNull TextView tvTip3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.baseInside = baseInside;
    this.bg = bg;
    this.close = close;
    this.consSure = consSure;
    this.ivImage = ivImage;
    this.llConsume = llConsume;
    this.qvExchangeCount = qvExchangeCount;
    this.tvExchange = tvExchange;
    this.tvExchange2 = tvExchange2;
    this.tvExchangeConsume = tvExchangeConsume;
    this.tvExchangePrice = tvExchangePrice;
    this.tvExchangeText = tvExchangeText;
    this.tvLimitTip = tvLimitTip;
    this.tvName = tvName;
    this.tvTip3 = tvTip3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenPackSureExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenPackSureExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching because LayoutInflater.inflate returns the parent, not
    // the new view, when it attaches itself; adding the view separately keeps root pointing at the
    // inflated layout that bind needs.
    View root = inflater.inflate(R.layout.dialog_open_pack_sure_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenPackSureExchangeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.base_inside;
      ShapeView baseInside = ViewBindings.findChildViewById(rootView, id);
      if (baseInside == null) {
        break missingId;
      }

      id = R.id.bg;
      ShapeView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cons_sure;
      ConstraintLayout consSure = ViewBindings.findChildViewById(rootView, id);
      if (consSure == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_consume;
      LinearLayout llConsume = ViewBindings.findChildViewById(rootView, id);
      if (llConsume == null) {
        break missingId;
      }

      id = R.id.qv_exchange_count;
      QuantityView qvExchangeCount = ViewBindings.findChildViewById(rootView, id);
      if (qvExchangeCount == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_exchange2;
      TextView tvExchange2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange2 == null) {
        break missingId;
      }

      id = R.id.tv_exchange_consume;
      TextView tvExchangeConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeConsume == null) {
        break missingId;
      }

      id = R.id.tv_exchange_price;
      TextView tvExchangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangePrice == null) {
        break missingId;
      }

      id = R.id.tv_exchange_text;
      TextView tvExchangeText = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeText == null) {
        break missingId;
      }

      id = R.id.tv_limit_tip;
      TextView tvLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after every
      // child lookup has passed.
      return new DialogOpenPackSureExchangeBinding((ConstraintLayout) rootView, base, baseInside,
          bg, close, consSure, ivImage, llConsume, qvExchangeCount, tvExchange, tvExchange2,
          tvExchangeConsume, tvExchangePrice, tvExchangeText, tvLimitTip, tvName, tvTip3, tvTitle);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message ends
    // in id/tv_tip3 when tvTip3 is the first child missing, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
