/*
 * Binds the dialog_hold_machine layout, whose root ConstraintLayout is also exposed as the public
 * field clDialogRoot, together with seven descendant views. inflate builds the tree and passes it
 * to bind. bind casts the root, looks up the other views by id in a fixed order, and builds the
 * binding only when none is missing. Otherwise it throws with the first missing view's resource
 * name, so a returned binding never holds a null field.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogHoldMachineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Holds the same object as rootLayout, since bind fills both from rootView.
   */
  @NonNull
  public final ConstraintLayout clDialogRoot;

  /**
   * Typed as View, so bind accepts any view class carrying this id in the layout.
   */
  @NonNull
  public final View ivDialogBg;

  @NonNull
  public final ImageView ivDialogIcon;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeText tvDialogBtnBottom;

  @NonNull
  public final ShapeText tvDialogBtnTop;

  @NonNull
  public final TextView tvDialogContent;

  private DialogHoldMachineBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clDialogRoot, @NonNull View ivDialogBg,
      @NonNull ImageView ivDialogIcon, @NonNull ImageView ivTitle, @NonNull Space space,
      @NonNull ShapeText tvDialogBtnBottom, @NonNull ShapeText tvDialogBtnTop,
      @NonNull TextView tvDialogContent) {
    this.rootLayout = rootLayout;
    this.clDialogRoot = clDialogRoot;
    this.ivDialogBg = ivDialogBg;
    this.ivDialogIcon = ivDialogIcon;
    this.ivTitle = ivTitle;
    this.space = space;
    this.tvDialogBtnBottom = tvDialogBtnBottom;
    this.tvDialogBtnTop = tvDialogBtnTop;
    this.tvDialogContent = tvDialogContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogHoldMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent; the caller attaches it, for example as a dialog's
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHoldMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params and the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_hold_machine, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHoldMachineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout clDialogRoot = (ConstraintLayout) rootView;

      id = R.id.iv_dialog_bg;
      // Lookups search only rootView's descendants; their order decides which id is reported when
      // several views are missing.
      View ivDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.iv_dialog_icon;
      ImageView ivDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogIcon == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_dialog_btn_bottom;
      ShapeText tvDialogBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBtnBottom == null) {
        break missingId;
      }

      // Example: if both tv_dialog_btn_top and tv_dialog_content are absent, the break here fires
      // first and the message names only tv_dialog_btn_top.
      id = R.id.tv_dialog_btn_top;
      ShapeText tvDialogBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBtnTop == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout, so rootLayout and clDialogRoot are the same
      // instance.
      return new DialogHoldMachineBinding((ConstraintLayout) rootView, clDialogRoot, ivDialogBg,
          ivDialogIcon, ivTitle, space, tvDialogBtnBottom, tvDialogBtnTop, tvDialogContent);
    }
    // Converts the int id into its resource name for the exception message; bind never returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
