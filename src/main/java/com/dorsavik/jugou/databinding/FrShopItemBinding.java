/*
 * Binds the views of the fr_shop_item layout: a ConstraintLayout root and eleven child views found
 * by id, exposed as final public fields. Both inflate overloads end in bind, the only place the
 * views are resolved. A layout lacking any of those ids therefore fails when the binding is built,
 * not when a field is first used. getRoot returns the same root that bind received.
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
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeText;

public final class FrShopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space base;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ComposeTextView ctvPrice;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBase;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ShapeText stCount;

  @NonNull
  public final ShapeText stKucun;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvParameter;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FrShopItemBinding(@NonNull ConstraintLayout rootView, @NonNull Space base,
      @NonNull CusImageView civImg, @NonNull ComposeTextView ctvPrice, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBase, @NonNull ImageView ivCheck, @NonNull ImageView ivSub,
      @NonNull ShapeText stCount, @NonNull ShapeText stKucun, @NonNull TextView tvName,
      @NonNull TextView tvParameter) {
    this.rootView = rootView;
    this.base = base;
    this.civImg = civImg;
    this.ctvPrice = ctvPrice;
    this.ivAdd = ivAdd;
    this.ivBase = ivBase;
    this.ivCheck = ivCheck;
    this.ivSub = ivSub;
    this.stCount = stCount;
    this.stKucun = stKucun;
    this.tvName = tvName;
    this.tvParameter = tvParameter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and the layout params declared on
    // its XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than the parent, which
    // bind needs; a given parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fr_shop_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrShopItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking up the view, so a break leaves id naming the missing
    // view for the error path after the block. Lookups run in field order and stop at the first
    // miss: with both iv_add and iv_sub absent, only iv_add is reported.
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

      id = R.id.ctv_price;
      ComposeTextView ctvPrice = ViewBindings.findChildViewById(rootView, id);
      if (ctvPrice == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_base;
      ImageView ivBase = ViewBindings.findChildViewById(rootView, id);
      if (ivBase == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.st_count;
      ShapeText stCount = ViewBindings.findChildViewById(rootView, id);
      if (stCount == null) {
        break missingId;
      }

      id = R.id.st_kucun;
      ShapeText stKucun = ViewBindings.findChildViewById(rootView, id);
      if (stKucun == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_parameter;
      TextView tvParameter = ViewBindings.findChildViewById(rootView, id);
      if (tvParameter == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FrShopItemBinding((ConstraintLayout) rootView, base, civImg, ctvPrice, ivAdd,
          ivBase, ivCheck, ivSub, stCount, stKucun, tvName, tvParameter);
    }
    // Reached only by a break; turns the numeric id into its resource name so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
