/*
 * Wraps the coin-not-enough dialog layout and gives typed access to its root container, a close
 * image, two ShapeText actions, the message text, three more images, a background view and a
 * spacer. bind casts the root once, then looks up the eight children in a fixed order. It stops at
 * the first missing child and reports that resource name in a NullPointerException; if all are
 * found, it calls the private constructor. Because clDialogRoot is the root itself, it and getRoot
 * return the same object.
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

public final class DialogCoinNotEnoughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout instance that getRoot returns, not a nested child.
   */
  @NonNull
  public final ConstraintLayout clDialogRoot;

  @NonNull
  public final ImageView close;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View ivDialogBg;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final Space space;

  private DialogCoinNotEnoughBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogRoot, @NonNull ImageView close, @NonNull View ivDialogBg,
      @NonNull ImageView ivHead, @NonNull ImageView ivTitle, @NonNull TextView message,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull Space space) {
    this.rootView = rootView;
    this.clDialogRoot = clDialogRoot;
    this.close = close;
    this.ivDialogBg = ivDialogBg;
    this.ivHead = ivHead;
    this.ivTitle = ivTitle;
    this.message = message;
    this.negative = negative;
    this.positive = positive;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_coin_not_enough, parent, false);
    // When attachToParent is true, parent must be non-null; addView on null throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinNotEnoughBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException instead of a missing-ID report. The root is not looked up by ID because
      // findChildViewById searches only below rootView.
      ConstraintLayout clDialogRoot = (ConstraintLayout) rootView;

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_dialog_bg;
      View ivDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // Example: if both message and space are absent, the break here leaves id at R.id.message,
      // so only message is named in the exception.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negative;
      ShapeText negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new DialogCoinNotEnoughBinding((ConstraintLayout) rootView, clDialogRoot, close,
          ivDialogBg, ivHead, ivTitle, message, negative, positive, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
