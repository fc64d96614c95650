/*
 * Binds the item_main_avatar layout, whose ConstraintLayout root must contain a CusImageView with
 * ID civ_img. inflate builds the tree, and bind checks for that single child before wrapping both.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;

public final class ItemMainAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civImg;

  private ItemMainAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civImg) {
    this.rootView = rootView;
    this.civImg = civImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainAvatarBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so when the break is taken id can only be R.id.civ_img, and the
    // exception always names civ_img. The child may sit at any depth below the root, not only as a
    // direct child.
    missingId: {
      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      // The root is cast, not checked; a root of another view type throws ClassCastException here.
      return new ItemMainAvatarBinding((ConstraintLayout) rootView, civImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
