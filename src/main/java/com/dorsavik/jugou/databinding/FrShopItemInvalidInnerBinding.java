/*
 * Binds the fr_shop_item_invalid_inner layout: bind finds a Space, a CusImageView, an ImageView, a
 * ShapeView and a TextView under a ConstraintLayout root and stores them in final fields alongside
 * the root. The inflate overloads only create the view tree and pass it to bind. Every path to an
 * instance therefore runs the same checks and ends with either all fields set or an exception.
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
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeView;

public final class FrShopItemInvalidInnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space base;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ShapeView line;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, after confirming all five views exist.
   */
  private FrShopItemInvalidInnerBinding(@NonNull ConstraintLayout rootView, @NonNull Space base,
      @NonNull CusImageView civImg, @NonNull ImageView ivCheck, @NonNull ShapeView line,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.base = base;
    this.civImg = civImg;
    this.ivCheck = ivCheck;
    this.line = line;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrShopItemInvalidInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrShopItemInvalidInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root even when a parent is given; the
    // parent then only shapes layout params until addView below, which requires it to be non-null.
    View root = inflater.inflate(R.layout.fr_shop_item_invalid_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrShopItemInvalidInnerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view, and id then holds that view's id; the order base,
    // civ_img, iv_check, line, tv_name decides which one a layout missing several of them reports.
    missingId: {
      id = R.id.base;
      Space base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.line;
      ShapeView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails on this cast.
      return new FrShopItemInvalidInnerBinding((ConstraintLayout) rootView, base, civImg, ivCheck,
          line, tvName);
    }
    // The resource name lets the exception identify which of the five ids the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
