/*
 * Binds the fr_shop_car layout's ConstraintLayout root and twelve required children to final
 * public fields. The children include a CusRefreshLayout, a GifHomeHeader, a RecyclerView list and
 * an AutoToolbar. Either inflate overload ends in bind, which checks ids in order from ctv_price
 * to v_bottom. It builds the binding through the private constructor only if each id resolves. The
 * first missing id stops the checks and is reported through a NullPointerException, so no partly
 * filled binding escapes.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.util.GifHomeHeader;
import com.dorsavik.jugou.view.AutoToolbar;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusRefreshLayout;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

public final class FrShopCarBinding implements ViewBinding {
  /**
   * Private, reached through getRoot, which returns exactly the view bind was given.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ComposeTextView ctvPrice;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final GifHomeHeader refreshHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ShapeText stDelete;

  @NonNull
  public final ShapeText stSettlement;

  @NonNull
  public final ShapeView svBottom;

  @NonNull
  public final CusRefreshLayout swipeLayout;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final View vBottom;

  /**
   * Only bind calls this, after every lookup returned a view, so all twelve fields are non-null.
   */
  private FrShopCarBinding(@NonNull ConstraintLayout root, @NonNull ComposeTextView ctvPrice,
      @NonNull ImageView ivHead, @NonNull GifHomeHeader refreshHeader, @NonNull RecyclerView rvList,
      @NonNull ShapeText stDelete, @NonNull ShapeText stSettlement, @NonNull ShapeView svBottom,
      @NonNull CusRefreshLayout swipeLayout, @NonNull AutoToolbar toolbar,
      @NonNull TextView tvCheckAll, @NonNull TextView tvManager, @NonNull View vBottom) {
    this.root = root;
    this.ctvPrice = ctvPrice;
    this.ivHead = ivHead;
    this.refreshHeader = refreshHeader;
    this.rvList = rvList;
    this.stDelete = stDelete;
    this.stSettlement = stSettlement;
    this.svBottom = svBottom;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
    this.tvCheckAll = tvCheckAll;
    this.tvManager = tvManager;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrShopCarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved and the tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrShopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout's root instead of parent; parent only
    // supplies LayoutParams until the explicit addView.
    View root = inflater.inflate(R.layout.fr_shop_car, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrShopCarBinding bind(@NonNull View rootView) {
    // Holds the most recent id tried; a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.ctv_price;
      ComposeTextView ctvPrice = ViewBindings.findChildViewById(rootView, id);
      if (ctvPrice == null) {
        break missingId;
      }

      // iv_head and toolbar are also ids in the fr_me binding; each lookup is confined to this
      // rootView, so the shared names do not clash.
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      // refreshHeader is looked up as a descendant of rootView like the rest, not through
      // swipeLayout, so it only needs to sit somewhere in this tree.
      GifHomeHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.st_delete;
      ShapeText stDelete = ViewBindings.findChildViewById(rootView, id);
      if (stDelete == null) {
        break missingId;
      }

      id = R.id.st_settlement;
      ShapeText stSettlement = ViewBindings.findChildViewById(rootView, id);
      if (stSettlement == null) {
        break missingId;
      }

      id = R.id.sv_bottom;
      ShapeView svBottom = ViewBindings.findChildViewById(rootView, id);
      if (svBottom == null) {
        break missingId;
      }

      // This id is spelled R.id.swipeLayout in camelCase, unlike most ids here, and the layout
      // must use that exact name.
      id = R.id.swipeLayout;
      CusRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_check_all;
      TextView tvCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new FrShopCarBinding((ConstraintLayout) rootView, ctvPrice, ivHead, refreshHeader,
          rvList, stDelete, stSettlement, svBottom, swipeLayout, toolbar, tvCheckAll, tvManager,
          vBottom);
    }
    // Example message: "Missing required view with ID: com.dorsavik.jugou:id/ctv_price" when the
    // first lookup fails. An id not in these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
