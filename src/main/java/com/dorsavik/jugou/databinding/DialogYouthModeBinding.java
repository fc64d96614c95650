/*
 * Binds the dialog_youth_mode layout to two TextViews and a ShapeText confirm view under a
 * ConstraintLayout root. inflate builds the tree and calls bind. bind resolves tv_content, tv_mode
 * and tv_sure in that order and needs all three, or it throws.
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

/**
 * Holds the views of dialog_youth_mode. Every field is set once, by bind, and is never null after
 * that.
 */
public final class DialogYouthModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final ShapeText tvSure;

  private DialogYouthModeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvMode, @NonNull ShapeText tvSure) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvMode = tvMode;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYouthModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYouthModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to produce the root's layout params. Attaching is a separate
    // step taken when attachToParent is true, and then parent cannot be null.
    View root = inflater.inflate(R.layout.dialog_youth_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYouthModeBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the block is left with id set to that view. If tv_mode and tv_sure
    // are both missing, the message names tv_mode.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      ShapeText tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // for any other type.
      return new DialogYouthModeBinding((ConstraintLayout) rootView, tvContent, tvMode, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
