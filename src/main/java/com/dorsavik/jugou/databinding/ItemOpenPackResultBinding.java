/*
 * Gives typed access to the views of the item_open_pack_result layout: a ConstraintLayout root
 * with three ImageViews, a LinearLayout and a TextView. The inflate overloads create the view tree
 * and hand its root to bind. bind finds each child by id and throws on the first one absent, so a
 * returned binding always has every field set. The fields are final, and each binding belongs to
 * the single tree it was bound to.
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

public final class ItemOpenPackResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final LinearLayout llTransform;

  @NonNull
  public final TextView tvTransform;

  private ItemOpenPackResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCard,
      @NonNull ImageView ivDiamond, @NonNull ImageView ivNew,
      @NonNull LinearLayout llTransform, @NonNull TextView tvTransform) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivDiamond = ivDiamond;
    this.ivNew = ivNew;
    this.llTransform = llTransform;
    this.tvTransform = tvTransform;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenPackResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no container layout params, so the caller must add the root to
    // a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenPackResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent but not attaching gives the root layout params from parent. The view is
    // attached by addView only on request, and a null parent in that case fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_open_pack_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenPackResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checked in field order: if iv_new and tv_transform are both missing, id holds R.id.iv_new
      // when the block is left, and only that one is named.
      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ll_transform;
      LinearLayout llTransform = ViewBindings.findChildViewById(rootView, id);
      if (llTransform == null) {
        break missingId;
      }

      id = R.id.tv_transform;
      TextView tvTransform = ViewBindings.findChildViewById(rootView, id);
      if (tvTransform == null) {
        break missingId;
      }

      return new ItemOpenPackResultBinding((ConstraintLayout) rootView, ivCard, ivDiamond, ivNew,
          llTransform, tvTransform);
    }
    // The int id is turned into its package:type/entry name so the message identifies which layout
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
