/*
 * Gives typed, final references to the thirteen required child views of the dialog_sign_charge
 * layout, plus its ConstraintLayout root. Inflation and binding are split: the inflate overloads
 * only build the view tree and optionally attach it. bind then resolves every child by id in a
 * fixed order and constructs the binding only if all are present.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogSignChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Space ivCoinLeft;

  @NonNull
  public final Space ivCoinRight;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeText stExtra;

  @NonNull
  public final ShapeText stTime;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvTimeTips;

  private DialogSignChargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ImageView close, @NonNull Space ivCoinLeft, @NonNull Space ivCoinRight,
      @NonNull ImageView ivReduce, @NonNull Space space, @NonNull ShapeText stExtra,
      @NonNull ShapeText stTime, @NonNull TextView tvCoin, @NonNull TextView tvDesc,
      @NonNull TextView tvDesc2, @NonNull TextView tvPay, @NonNull TextView tvTimeTips) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.ivCoinLeft = ivCoinLeft;
    this.ivCoinRight = ivCoinRight;
    this.ivReduce = ivReduce;
    this.space = space;
    this.stExtra = stExtra;
    this.stTime = stTime;
    this.tvCoin = tvCoin;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.tvPay = tvPay;
    this.tvTimeTips = tvTimeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view.
    View root = inflater.inflate(R.layout.dialog_sign_charge, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignChargeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a shared failure exit: any break skips the return and falls through to
    // the exception code after the block.
    missingId: {
      id = R.id.base;
      // findChildViewById yields null instead of throwing when no child carries the id, which is
      // what each null check relies on.
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_coin_left;
      Space ivCoinLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinLeft == null) {
        break missingId;
      }

      id = R.id.iv_coin_right;
      Space ivCoinRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinRight == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.st_extra;
      ShapeText stExtra = ViewBindings.findChildViewById(rootView, id);
      if (stExtra == null) {
        break missingId;
      }

      id = R.id.st_time;
      ShapeText stTime = ViewBindings.findChildViewById(rootView, id);
      if (stTime == null) {
        break missingId;
      }

      // Lookups stop at the first absence, so if both tv_coin and tv_pay were missing only tv_coin
      // would be reported.
      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_time_tips;
      TextView tvTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTips == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded.
      return new DialogSignChargeBinding((ConstraintLayout) rootView, base, close, ivCoinLeft,
          ivCoinRight, ivReduce, space, stExtra, stTime, tvCoin, tvDesc, tvDesc2, tvPay,
          tvTimeTips);
    }
    // Converts the numeric id into a readable name of the form package:id/entry, e.g.
    // package:id/tv_pay for a missing tv_pay.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces when inflate or bind is called, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
