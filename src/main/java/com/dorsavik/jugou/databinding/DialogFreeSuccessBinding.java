/*
 * Binds the dialog_free_success layout to typed fields under a ConstraintLayout root: four image
 * views, two text views named negative and positive, and a RecyclerView. Both inflate overloads
 * create the tree and pass it to bind, which can also wrap a tree inflated elsewhere. bind looks
 * up all seven children before calling the private constructor, so a returned binding has no null
 * fields. It throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

public final class DialogFreeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivFuzhu;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The constructor is private, so instances come only from bind, which passes the seven children
   * in the same order as the fields.
   */
  private DialogFreeSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBottom,
      @NonNull ImageView ivCenter, @NonNull ImageView ivFuzhu, @NonNull ImageView ivTop,
      @NonNull TextView negative, @NonNull TextView positive, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivCenter = ivCenter;
    this.ivFuzhu = ivFuzhu;
    this.ivTop = ivTop;
    this.negative = negative;
    this.positive = positive;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the root without
    // attaching it. Attaching is done below only when requested, and that requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_free_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_bottom, iv_center, iv_fuzhu, iv_top, negative, positive,
    // rv_list, and id is updated before each one. So if positive and rv_list are both absent, the
    // break leaves id on positive.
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

      id = R.id.negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout throws ClassCastException if the layout's root is
      // some other view class.
      return new DialogFreeSuccessBinding((ConstraintLayout) rootView, ivBottom, ivCenter, ivFuzhu,
          ivTop, negative, positive, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
