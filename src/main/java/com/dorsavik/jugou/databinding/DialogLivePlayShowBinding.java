/*
 * Inflates the dialog_live_play_show layout, or wraps a view already inflated from it, and holds
 * its root ConstraintLayout and six child views as final fields. Both inflate overloads end in
 * bind, which looks each child up by id in a fixed order and builds the instance only once all are
 * found; otherwise it throws naming the first missing id. Callers keep the returned binding and
 * reach the views through its fields, with getRoot giving the view to show.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeView;

public final class DialogLivePlayShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeView svTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogLivePlayShowBinding(@NonNull ConstraintLayout root, @NonNull ImageView close,
      @NonNull NestedScrollView scroll, @NonNull Space space, @NonNull ShapeView svTitle,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.root = root;
    this.close = close;
    this.scroll = scroll;
    this.space = space;
    this.svTitle = svTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLivePlayShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePlayShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params, and
    // bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.dialog_live_play_show, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivePlayShowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.sv_title;
      ShapeView svTitle = ViewBindings.findChildViewById(rootView, id);
      if (svTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new DialogLivePlayShowBinding((ConstraintLayout) rootView, close, scroll, space,
          svTitle, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
