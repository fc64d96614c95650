/*
 * Binds the dialog_new_back_home layout, giving non-null access to its root ConstraintLayout, four
 * ImageViews and a RecyclerView. Instances come from inflate, which inflates the layout and passes
 * its root to bind, or from bind on an existing view of that layout. bind checks the five children
 * in a set order and builds the binding only when none is missing. The first missing child stops
 * the checks and is named in the thrown exception.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

public final class DialogNewBackHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivFuzhu;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView rvList;

  private DialogNewBackHomeBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBottom,
      @NonNull ImageView ivCenter, @NonNull ImageView ivFuzhu, @NonNull ImageView ivTop,
      @NonNull RecyclerView rvList) {
    this.root = root;
    this.ivBottom = ivBottom;
    this.ivCenter = ivCenter;
    this.ivFuzhu = ivFuzhu;
    this.ivTop = ivTop;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogNewBackHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewBackHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets parent shape the root's layout params. The
    // layout root, not parent, is returned, and it is added by hand when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_back_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewBackHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_fuzhu;
      ImageView ivFuzhu = ViewBindings.findChildViewById(rootView, id);
      if (ivFuzhu == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // rv_list is checked last, so it is reported only when all four ImageViews were found.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires the layout's root to be of that type.
      return new DialogNewBackHomeBinding((ConstraintLayout) rootView, ivBottom, ivCenter, ivFuzhu,
          ivTop, rvList);
    }
    // A NullPointerException carrying the resource name, such as com.dorsavik.jugou:id/iv_top, is
    // raised instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
