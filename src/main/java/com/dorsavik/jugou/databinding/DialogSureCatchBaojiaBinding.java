/*
 * Wraps the dialog_sure_catch_baojia layout with direct references to five child views: a
 * ShapeView base, two ShapeText views negative and positive, and two TextViews tvMsg and tvTitle.
 * Both inflate overloads end in bind, which checks those views in declaration order and throws if
 * any one is missing.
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
import com.dorsavik.jugou.view.ShapeView;

public final class DialogSureCatchBaojiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views that bind has already null-checked, in the same order as the fields.
   */
  private DialogSureCatchBaojiaBinding(@NonNull ConstraintLayout root, @NonNull ShapeView base,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.base = base;
    this.negative = negative;
    this.positive = positive;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSureCatchBaojiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the layout is created but not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSureCatchBaojiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the returned view is the
    // layout root; the addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_sure_catch_baojia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSureCatchBaojiaBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control skips the return and goes to the error lines, with id
    // still holding that view's ID. Example: if tv_msg is missing, base, negative and positive are
    // found and the exception names tv_msg.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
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

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new DialogSureCatchBaojiaBinding((ConstraintLayout) rootView, base, negative, positive,
          tvMsg, tvTitle);
    }
    // Turns the int ID into its readable resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
