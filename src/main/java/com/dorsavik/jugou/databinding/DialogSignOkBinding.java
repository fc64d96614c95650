/*
 * Binds the dialog_sign_ok layout: after inflation, bind finds five children by id and also
 * exposes the root a second time as contentFrame. A missing child stops the process with a
 * NullPointerException naming its id.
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

public final class DialogSignOkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class under the base id satisfies the lookup.
   */
  @NonNull
  public final View base;

  @NonNull
  public final TextView bnCommit;

  /**
   * The root itself rather than a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentFrame;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvUp;

  private DialogSignOkBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull TextView bnCommit, @NonNull ConstraintLayout contentFrame,
      @NonNull ImageView ivClose, @NonNull TextView tvDown, @NonNull TextView tvUp) {
    this.rootView = rootView;
    this.base = base;
    this.bnCommit = bnCommit;
    this.contentFrame = contentFrame;
    this.ivClose = ivClose;
    this.tvDown = tvDown;
    this.tvUp = tvUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only informs layout params, and attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_sign_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignOkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base;
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.bn_commit;
      TextView bnCommit = ViewBindings.findChildViewById(rootView, id);
      if (bnCommit == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly, and a root of another class throws
      // ClassCastException here, before iv_close is searched.
      ConstraintLayout contentFrame = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_down;
      TextView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the root is passed twice, once as
      // rootView and once as contentFrame.
      return new DialogSignOkBinding((ConstraintLayout) rootView, base, bnCommit, contentFrame,
          ivClose, tvDown, tvUp);
    }
    // id here is the first absent view in the search order base, bn_commit, iv_close, tv_down,
    // tv_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
