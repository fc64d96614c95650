/*
 * Wraps the views of the ac_wawalist_head layout so callers reach them through typed fields
 * instead of repeated id lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind finds each of nine required child views by id, throws if any is absent, and otherwise
 * stores them all in one instance. An instance can only come from bind, so every field is set and
 * non-null once it exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeText;

public final class AcWawalistHeadBinding implements ViewBinding {
  /**
   * Outer view of the layout, returned by getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVipPrice;

  @NonNull
  public final ComposeTextView ctvVipPrice;

  @NonNull
  public final CusImageView ivDoll;

  @NonNull
  public final ImageView ivFd;

  @NonNull
  public final ShapeText stVip;

  @NonNull
  public final TextView tvDollCount;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View viewBg;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed
   * its null check there.
   */
  private AcWawalistHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVipPrice, @NonNull ComposeTextView ctvVipPrice,
      @NonNull CusImageView ivDoll, @NonNull ImageView ivFd, @NonNull ShapeText stVip,
      @NonNull TextView tvDollCount, @NonNull TextView tvDollName, @NonNull TextView tvPrice,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.clVipPrice = clVipPrice;
    this.ctvVipPrice = ctvVipPrice;
    this.ivDoll = ivDoll;
    this.ivFd = ivFd;
    this.stVip = stVip;
    this.tvDollCount = tvDollCount;
    this.tvDollName = tvDollName;
    this.tvPrice = tvPrice;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWawalistHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWawalistHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return the
    // parent instead of the new layout; parent is still passed so the root's layout params are
    // made for it.
    View root = inflater.inflate(R.layout.ac_wawalist_head, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWawalistHeadBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the resource id that was
    // not found.
    int id;
    // Lookups run in field order and stop at the first absent view; if iv_doll and tv_price were
    // both missing, only iv_doll is reported.
    missingId: {
      id = R.id.cl_vip_price;
      ConstraintLayout clVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (clVipPrice == null) {
        break missingId;
      }

      id = R.id.ctv_vip_price;
      ComposeTextView ctvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (ctvVipPrice == null) {
        break missingId;
      }

      id = R.id.iv_doll;
      CusImageView ivDoll = ViewBindings.findChildViewById(rootView, id);
      if (ivDoll == null) {
        break missingId;
      }

      id = R.id.iv_fd;
      ImageView ivFd = ViewBindings.findChildViewById(rootView, id);
      if (ivFd == null) {
        break missingId;
      }

      id = R.id.st_vip;
      ShapeText stVip = ViewBindings.findChildViewById(rootView, id);
      if (stVip == null) {
        break missingId;
      }

      id = R.id.tv_doll_count;
      TextView tvDollCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDollCount == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new AcWawalistHeadBinding((ConstraintLayout) rootView, clVipPrice, ctvVipPrice,
          ivDoll, ivFd, stVip, tvDollCount, tvDollName, tvPrice, viewBg);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
