/*
 * Gives typed access to the views of the ac_commit_order layout under its ConstraintLayout root.
 * Those views are a nested ConstraintLayout, three ImageViews, a MaxHeightRecyclerView, two
 * Spaces, two ShapeTexts, an AutoToolbar and six TextViews. inflate creates the layout and passes
 * its root to bind. bind checks all sixteen ids in a fixed order and only then calls the private
 * constructor. Even the two Space views are required, so removing either from the layout makes
 * bind throw.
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
import com.dorsavik.jugou.view.AutoToolbar;
import com.dorsavik.jugou.view.MaxHeightRecyclerView;
import com.dorsavik.jugou.view.ShapeText;

public final class AcCommitOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout, exposed as a field like any other child view.
   */
  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivJiantou;

  @NonNull
  public final ImageView ivLocation;

  /**
   * Typed as MaxHeightRecyclerView, so the view with id rv_list in the layout must be that
   * subclass.
   */
  @NonNull
  public final MaxHeightRecyclerView rvList;

  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final ShapeText stAlipay;

  @NonNull
  public final ShapeText stPay;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceSum;

  @NonNull
  public final TextView tvSum;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees all sixteen
   * children are non-null.
   */
  private AcCommitOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGoods, @NonNull ImageView ivAddress,
      @NonNull ImageView ivJiantou, @NonNull ImageView ivLocation,
      @NonNull MaxHeightRecyclerView rvList, @NonNull Space space, @NonNull Space space2,
      @NonNull ShapeText stAlipay, @NonNull ShapeText stPay, @NonNull AutoToolbar toolbar,
      @NonNull TextView tvAddress, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceSum, @NonNull TextView tvSum) {
    this.rootView = rootView;
    this.clGoods = clGoods;
    this.ivAddress = ivAddress;
    this.ivJiantou = ivJiantou;
    this.ivLocation = ivLocation;
    this.rvList = rvList;
    this.space = space;
    this.space2 = space2;
    this.stAlipay = stAlipay;
    this.stPay = stPay;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPrice = tvPrice;
    this.tvPriceSum = tvPriceSum;
    this.tvSum = tvSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcCommitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one and is not attached; the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcCommitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root. The parent
    // still supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.ac_commit_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcCommitOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block
    // and its id is reported below.
    int id;
    missingId: {
      id = R.id.cl_goods;
      ConstraintLayout clGoods = ViewBindings.findChildViewById(rootView, id);
      if (clGoods == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_jiantou;
      ImageView ivJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivJiantou == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // The generic lookup is cast to MaxHeightRecyclerView on assignment. A plain RecyclerView
      // with this id throws ClassCastException here, not the missing-view NullPointerException.
      MaxHeightRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space;
      // Space views carry no content, but they are still looked up and required like the rest.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.st_alipay;
      // Lookups run in the same order as the constructor parameters, so the reported id is the
      // earliest missing one in that order.
      ShapeText stAlipay = ViewBindings.findChildViewById(rootView, id);
      if (stAlipay == null) {
        break missingId;
      }

      id = R.id.st_pay;
      ShapeText stPay = ViewBindings.findChildViewById(rootView, id);
      if (stPay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_sum;
      TextView tvPriceSum = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSum == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AcCommitOrderBinding((ConstraintLayout) rootView, clGoods, ivAddress, ivJiantou,
          ivLocation, rvList, space, space2, stAlipay, stPay, toolbar, tvAddress, tvName, tvPhone,
          tvPrice, tvPriceSum, tvSum);
    }
    // The name comes back in "package:id/entry" form. If tv_phone and tv_sum are both missing, the
    // message names tv_phone, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
