/*
 * Wraps the compose-doll dialog layout and exposes its fourteen children as non-null typed fields:
 * images, text views, a progress bar, a RecyclerView, a nested ConstraintLayout and several custom
 * views. Callers get an instance through inflate, which builds the tree and forwards it to bind,
 * or through bind on an existing tree. bind resolves every child in declaration order and throws
 * NullPointerException naming the first resource ID it cannot find. The only state is the
 * references captured at construction, so a binding stays tied to the one view tree it was made
 * from.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogComposeDollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civImg;

  /**
   * A nested layout found by ID below the root, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final ImageView clChip;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ComposeTextView ctvProgress;

  /**
   * Declared as ShapeText; the lookup casts to that type, so the layout's view with this ID must
   * be one.
   */
  @NonNull
  public final ShapeText ivBase;

  @NonNull
  public final ImageView ivBase2;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Only the RecyclerView reference is bound; its adapter and layout manager are left to the
   * caller.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvTip;

  private DialogComposeDollBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView civImg, @NonNull ConstraintLayout clBase, @NonNull ImageView clChip,
      @NonNull ImageView close, @NonNull ComposeTextView ctvProgress, @NonNull ShapeText ivBase,
      @NonNull ImageView ivBase2, @NonNull ImageView ivButton, @NonNull ImageView ivTitle,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView rvList, @NonNull TextView tvButton,
      @NonNull TextView tvDollName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.civImg = civImg;
    this.clBase = clBase;
    this.clChip = clChip;
    this.close = close;
    this.ctvProgress = ctvProgress;
    this.ivBase = ivBase;
    this.ivBase2 = ivBase2;
    this.ivButton = ivButton;
    this.ivTitle = ivTitle;
    this.progressbar = progressbar;
    this.rvList = rvList;
    this.tvButton = tvButton;
    this.tvDollName = tvDollName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComposeDollBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComposeDollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches only on request; this root is what bind receives and what
    // getRoot later returns.
    View root = inflater.inflate(R.layout.dialog_compose_doll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComposeDollBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.cl_base;
      ConstraintLayout clBase = ViewBindings.findChildViewById(rootView, id);
      if (clBase == null) {
        break missingId;
      }

      id = R.id.cl_chip;
      ImageView clChip = ViewBindings.findChildViewById(rootView, id);
      if (clChip == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ctv_progress;
      // Example: if both ctv_progress and tv_tip are missing, id is R.id.ctv_progress when the
      // break runs, so the exception names only that view; tv_tip is reported on a later run once
      // the first is present.
      ComposeTextView ctvProgress = ViewBindings.findChildViewById(rootView, id);
      if (ctvProgress == null) {
        break missingId;
      }

      id = R.id.iv_base;
      ShapeText ivBase = ViewBindings.findChildViewById(rootView, id);
      if (ivBase == null) {
        break missingId;
      }

      id = R.id.iv_base2;
      ImageView ivBase2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBase2 == null) {
        break missingId;
      }

      id = R.id.iv_button;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast is unchecked, so a non-ConstraintLayout root throws ClassCastException here,
      // but only after all fourteen lookups succeed.
      return new DialogComposeDollBinding((ConstraintLayout) rootView, civImg, clBase, clChip, close,
          ctvProgress, ivBase, ivBase2, ivButton, ivTitle, progressbar, rvList, tvButton,
          tvDollName, tvTip);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
