/*
 * Builds or wraps the fr_fs_preview view tree and holds its ConstraintLayout root plus six child
 * views for direct field access. inflate creates the tree and hands it to bind, or bind can be
 * called on a tree built elsewhere. Only bind resolves the children, and it throws a
 * NullPointerException naming the first id it cannot find. All fields are final and set once in
 * the private constructor.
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
import com.dorsavik.jugou.view.CusImageView;

public final class FrFsPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final CusImageView civImg;

  /**
   * Same object as rootView, exposed as a public field. bind never looks it up, so it can never be
   * the missing id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivLack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvShang;

  private FrFsPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull CusImageView civImg, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivLack,
      @NonNull TextView tvContent, @NonNull TextView tvDollName, @NonNull TextView tvShang) {
    this.rootView = rootView;
    this.base = base;
    this.civImg = civImg;
    this.clRoot = clRoot;
    this.ivLack = ivLack;
    this.tvContent = tvContent;
    this.tvDollName = tvDollName;
    this.tvShang = tvShang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root and not the parent.
    // The parent only supplies layout params, and addView attaches the view afterwards. That call
    // throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fr_fs_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFsPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.base;
      // The assignment casts to the local's type, so a view found under this id but of another
      // class throws ClassCastException here instead of being reported as missing.
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, but only after base and civ_img have been found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_lack;
      ImageView ivLack = ViewBindings.findChildViewById(rootView, id);
      if (ivLack == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_shang;
      TextView tvShang = ViewBindings.findChildViewById(rootView, id);
      if (tvShang == null) {
        break missingId;
      }

      return new FrFsPreviewBinding((ConstraintLayout) rootView, base, civImg, clRoot, ivLack,
          tvContent, tvDollName, tvShang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
