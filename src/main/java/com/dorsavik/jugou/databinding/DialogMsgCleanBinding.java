/*
 * Binds the dialog_msg_clean layout: a root ConstraintLayout with four required children, a nested
 * ConstraintLayout, a TextView and two ShapeText views. inflate creates the views and passes the
 * root to bind, which checks the children one by one and builds the instance only when all four
 * exist. The first absent child ends the check with an exception naming it.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogMsgCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView message;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  private DialogMsgCleanBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clBottom, @NonNull TextView message,
      @NonNull ShapeText negative, @NonNull ShapeText positive) {
    this.root = root;
    this.clBottom = clBottom;
    this.message = message;
    this.negative = negative;
    this.positive = positive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMsgCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the layout root rather than parent
    // comes back and is added to parent explicitly.
    View root = inflater.inflate(R.layout.dialog_msg_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgCleanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // When negative is absent, the lookups stop there and positive is never queried, since break
    // leaves the block at once.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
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

      // Reached only after all four lookups succeed; the root cast requires a ConstraintLayout.
      return new DialogMsgCleanBinding((ConstraintLayout) rootView, clBottom, message, negative,
          positive);
    }
    // For example, a missing message yields com.dorsavik.jugou:id/message in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
