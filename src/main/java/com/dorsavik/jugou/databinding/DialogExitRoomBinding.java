/*
 * Binds the dialog_exit_room layout to typed references for its root and seven named children.
 * inflate builds the tree from the layout and passes the root to bind, and bind can also be called
 * on a tree already inflated. The root itself serves as clDialogRoot, so that field and rootView
 * refer to one object. bind looks up each child by ID and throws at the first one that is absent,
 * naming that ID.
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

public final class DialogExitRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialogRoot;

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

  /**
   * Private, so instances come only from bind, after every child lookup returned non-null.
   */
  private DialogExitRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogRoot, @NonNull View ivDialogBg, @NonNull ImageView ivHead,
      @NonNull ImageView ivTitle, @NonNull TextView message, @NonNull ShapeText negative,
      @NonNull ShapeText positive, @NonNull Space space) {
    this.rootView = rootView;
    this.clDialogRoot = clDialogRoot;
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
  public static DialogExitRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater still builds layout params from parent, while the
    // returned view stays the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_exit_room, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitRoomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // This cast runs before any child lookup. A root that is not a ConstraintLayout therefore
      // fails with ClassCastException before any missing-view check.
      ConstraintLayout clDialogRoot = (ConstraintLayout) rootView;

      id = R.id.iv_dialog_bg;
      View ivDialogBg = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout has no iv_dialog_bg, bind breaks here on its first lookup with id
      // equal to R.id.iv_dialog_bg. None of the other six children are searched for.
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

      // rootView is cast again and passed alongside clDialogRoot, so the binding holds two fields
      // for the same view.
      return new DialogExitRoomBinding((ConstraintLayout) rootView, clDialogRoot, ivDialogBg,
          ivHead, ivTitle, message, negative, positive, space);
    }
    // This line is reached only through a break, so id is the ID that was not found, turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
