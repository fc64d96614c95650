/*
 * Wraps the item_highlight layout: inflate builds the view tree from it and passes the root to
 * bind, which finds six required child views by id and stores them, with the root, in final fields
 * of a new instance. Instances come only from bind, through the private constructor, so a returned
 * binding has every field set. A missing child stops bind with a NullPointerException naming the
 * first absent id, and a root that is not a ConstraintLayout fails at the cast.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeView;

public final class ItemHighlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ShapeView svShadow;

  private ItemHighlightBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDelete, @NonNull CusImageView ivImage,
      @NonNull ImageView ivPlay, @NonNull ShapeView svShadow) {
    this.rootView = rootView;
    this.base = base;
    this.ivCancel = ivCancel;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.svShadow = svShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and its layout_ attributes have no parent
   * to build layout params from.
   */
  @NonNull
  public static ItemHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent
    // instead of the new root, and bind needs the root itself; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_highlight, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView, so that
    // combination needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighlightBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.sv_shadow;
      ShapeView svShadow = ViewBindings.findChildViewById(rootView, id);
      if (svShadow == null) {
        break missingId;
      }

      return new ItemHighlightBinding((ConstraintLayout) rootView, base, ivCancel, ivDelete, ivImage,
          ivPlay, svShadow);
    }
    // id still holds the lookup that failed, so with both iv_cancel and iv_play absent the message
    // names iv_cancel, the earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
