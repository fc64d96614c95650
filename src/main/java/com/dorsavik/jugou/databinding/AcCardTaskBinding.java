/*
 * Gives typed access to the six required children of the ac_card_task layout: two ImageViews, a
 * RecyclerView, a ShapeText, an AutoToolbar and a TickerView. They are found under a
 * ConstraintLayout root. The inflate overloads create the layout and hand its root to bind, which
 * checks each id in a fixed order before building the instance. The fields are final and set once,
 * so a binding keeps pointing at the views of the root it was built from.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.robinhood.ticker.TickerView;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.AutoToolbar;
import com.dorsavik.jugou.view.ShapeText;

public final class AcCardTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivDiamondFly;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ShapeText stAll;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TickerView tvAmount;

  /**
   * Private, so instances only come from bind, after every child has passed its null check.
   */
  private AcCardTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDiamond,
      @NonNull ImageView ivDiamondFly, @NonNull RecyclerView rvList, @NonNull ShapeText stAll,
      @NonNull AutoToolbar toolbar, @NonNull TickerView tvAmount) {
    this.rootView = rootView;
    this.ivDiamond = ivDiamond;
    this.ivDiamondFly = ivDiamondFly;
    this.rvList = rvList;
    this.stAll = stAll;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcCardTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is never attached; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcCardTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root rather than
    // the parent; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.ac_card_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcCardTaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block
    // and its id is reported below.
    int id;
    missingId: {
      id = R.id.iv_diamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_diamond_fly;
      ImageView ivDiamondFly = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondFly == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.st_all;
      ShapeText stAll = ViewBindings.findChildViewById(rootView, id);
      if (stAll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      // The result is cast to TickerView on assignment. A view with this id but of another type
      // throws ClassCastException here rather than taking the missing-id path.
      TickerView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new AcCardTaskBinding((ConstraintLayout) rootView, ivDiamond, ivDiamondFly, rvList,
          stAll, toolbar, tvAmount);
    }
    // Ids are checked from iv_diamond through tv_amount. If iv_diamond_fly and st_all are both
    // missing, the message names only iv_diamond_fly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
