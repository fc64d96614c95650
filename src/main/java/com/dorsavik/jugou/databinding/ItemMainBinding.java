/*
 * Binds the item_main layout. bind resolves two ComposeTextView price views, a CusImageView icon
 * and a name TextView under the root, and stores them beside the ConstraintLayout root. The
 * inflate overloads build the tree from the layout and finish in bind, which rejects any tree that
 * lacks one of these four IDs.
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
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusImageView;

public final class ItemMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ctvOriginPrice and ctvPrice have the same type and differ only by ID. Swapping their IDs in
   * the layout would swap which view each field refers to, with no error raised.
   */
  @NonNull
  public final ComposeTextView ctvOriginPrice;

  @NonNull
  public final ComposeTextView ctvPrice;

  @NonNull
  public final CusImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private ItemMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeTextView ctvOriginPrice, @NonNull ComposeTextView ctvPrice,
      @NonNull CusImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ctvOriginPrice = ctvOriginPrice;
    this.ctvPrice = ctvPrice;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.item_main fixes which layout this class wraps. bind does not check the layout
    // itself, only that the four IDs exist; a view of an incompatible type under one of these IDs
    // fails with ClassCastException at the assignment.
    View root = inflater.inflate(R.layout.item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it names the one child that came back
    // null, which is what the exception reports.
    int id;
    missingId: {
      id = R.id.ctv_origin_price;
      ComposeTextView ctvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (ctvOriginPrice == null) {
        break missingId;
      }

      id = R.id.ctv_price;
      ComposeTextView ctvPrice = ViewBindings.findChildViewById(rootView, id);
      if (ctvPrice == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CusImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMainBinding((ConstraintLayout) rootView, ctvOriginPrice, ctvPrice, ivIcon,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
