/*
 * Binds the item_dolls_chip_list layout: a ConstraintLayout root, also exposed as clItem, holding
 * a ShapeText, an ImageView and two TextViews. inflate builds the tree and passes the root to
 * bind, which resolves the children by ID, reuses the root for clItem, and either builds the
 * binding or throws naming the first missing child.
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

public final class ItemDollsChipListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText base;

  /**
   * The same object as rootView, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCatchTime;

  @NonNull
  public final TextView tvLeftTime;

  private ItemDollsChipListBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText base,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivImage, @NonNull TextView tvCatchTime,
      @NonNull TextView tvLeftTime) {
    this.rootView = rootView;
    this.base = base;
    this.clItem = clItem;
    this.ivImage = ivImage;
    this.tvCatchTime = tvCatchTime;
    this.tvLeftTime = tvLeftTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDollsChipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDollsChipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root, which both rootView and
    // clItem need; attaching is left to addView.
    View root = inflater.inflate(R.layout.item_dolls_chip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDollsChipListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base;
      ShapeText base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, because findChildViewById searches only the
      // root's children and would not find the root itself.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_catch_time;
      TextView tvCatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchTime == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      // rootView is cast twice, here and for clItem, so both fields refer to one view.
      return new ItemDollsChipListBinding((ConstraintLayout) rootView, base, clItem, ivImage,
          tvCatchTime, tvLeftTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
