/*
 * Binds the seven child views of the dialog_sure_catch layout to public final fields. Besides
 * base, negative, positive, tvMsg and tvTitle, it also requires a ShapeView bottom and a ShapeText
 * stSure. inflate creates the layout and optionally adds it to a parent before delegating to bind.
 * bind looks up each view under rootView and returns a filled instance only when every one exists.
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

public final class DialogSureCatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeView bottom;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final ShapeText stSure;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views that bind has already null-checked, in field order; it is private, so bind is the
   * only way to build an instance.
   */
  private DialogSureCatchBinding(@NonNull ConstraintLayout root, @NonNull ShapeView base,
      @NonNull ShapeView bottom, @NonNull ShapeText negative, @NonNull ShapeText positive,
      @NonNull ShapeText stSure, @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.root = root;
    this.base = base;
    this.bottom = bottom;
    this.negative = negative;
    this.positive = positive;
    this.stSure = stSure;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSureCatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSureCatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning parent, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.dialog_sure_catch, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSureCatchBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order base, bottom, negative, positive, st_sure, tv_msg, tv_title.
    // The exception names only the first absent view, so if both bottom and tv_msg are missing,
    // only bottom is reported.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.bottom;
      ShapeView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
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

      id = R.id.st_sure;
      ShapeText stSure = ViewBindings.findChildViewById(rootView, id);
      if (stSure == null) {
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

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new DialogSureCatchBinding((ConstraintLayout) rootView, base, bottom, negative,
          positive, stSure, tvMsg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view ends in this exception instead of a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
