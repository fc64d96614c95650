/*
 * Binds the item_compose_chip layout, whose ConstraintLayout root holds a ShapeText, an ImageView
 * and a TextView. The inflate overloads turn the layout into views and delegate to bind, which
 * resolves the three children in order and builds the binding, or throws naming the first child it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public final class ItemComposeChipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText base;

  @NonNull
  public final ImageView ivChip;

  @NonNull
  public final TextView tvCount;

  private ItemComposeChipBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText base,
      @NonNull ImageView ivChip, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.base = base;
    this.ivChip = ivChip;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComposeChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComposeChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_compose_chip, parent, false);
    if (attachToParent) {
      // Done by hand after inflating unattached, so bind always receives the layout's own root; a
      // null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComposeChipBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup jump straight to the shared throw, with id set to the
    // view that was not found.
    missingId: {
      id = R.id.base;
      ShapeText base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_chip;
      ImageView ivChip = ViewBindings.findChildViewById(rootView, id);
      if (ivChip == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new ItemComposeChipBinding((ConstraintLayout) rootView, base, ivChip, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
