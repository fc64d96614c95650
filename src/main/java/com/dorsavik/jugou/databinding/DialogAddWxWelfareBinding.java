/*
 * Binds the dialog_add_wx_welfare layout, exposing its close and iv_pic ImageViews under a
 * ConstraintLayout root. Both inflate overloads inflate the layout detached and add the root to
 * the parent only when asked. They then pass the root to bind, which looks up each id and throws
 * on the first missing one.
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

public final class DialogAddWxWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivPic;

  private DialogAddWxWelfareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.close = close;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddWxWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root has no parent and no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddWxWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_wx_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddWxWelfareBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // close is looked up before iv_pic, so a layout missing both reports close.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // Both children exist at this point, but the cast still fails if the root is not a
      // ConstraintLayout.
      return new DialogAddWxWelfareBinding((ConstraintLayout) rootView, close, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
