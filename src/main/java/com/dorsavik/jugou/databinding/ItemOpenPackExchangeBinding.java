/*
 * Gives typed access to the views of the item_open_pack_exchange layout: a ConstraintLayout root
 * holding a ShapeView, a CusImageView and four TextViews. Callers inflate the layout through
 * either inflate method or pass an already inflated root to bind. Both paths end in bind, which
 * finds every child id before building the instance, so a constructed binding never holds a null
 * view. The fields are final and set once in the private constructor, which ties each binding to
 * the one view tree it was built from.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeView;

public final class ItemOpenPackExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvGoExchange;

  @NonNull
  public final TextView tvLevelExchange;

  @NonNull
  public final TextView tvName;

  private ItemOpenPackExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull CusImageView ivImage, @NonNull TextView tvDiamond, @NonNull TextView tvGoExchange,
      @NonNull TextView tvLevelExchange, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.base = base;
    this.ivImage = ivImage;
    this.tvDiamond = tvDiamond;
    this.tvGoExchange = tvGoExchange;
    this.tvLevelExchange = tvLevelExchange;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent the inflater gives the root no layout params from a
   * container, so the caller must add it somewhere itself.
   */
  @NonNull
  public static ItemOpenPackExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenPackExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build layout params from
    // parent without adding the view; the view is then added by hand only when asked. If
    // attachToParent is true, parent must be non-null or addView is called on null.
    View root = inflater.inflate(R.layout.item_open_pack_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenPackExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in field order, so the reported id is the earliest one missing: if iv_image
      // and tv_name are both absent, id still holds R.id.iv_image when the block is left.
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_go_exchange;
      TextView tvGoExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvGoExchange == null) {
        break missingId;
      }

      id = R.id.tv_level_exchange;
      TextView tvLevelExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelExchange == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemOpenPackExchangeBinding((ConstraintLayout) rootView, base, ivImage, tvDiamond,
          tvGoExchange, tvLevelExchange, tvName);
    }
    // getResourceName turns the int into package:type/entry form, so a missing tv_name is reported
    // as the app package followed by :id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
