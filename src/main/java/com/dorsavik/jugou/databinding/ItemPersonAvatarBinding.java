/*
 * Gives typed access to the item_person_avatar layout: a ConstraintLayout root holding a
 * CusImageView and an ImageView. Inflating through either overload or binding an existing tree
 * both go through bind. bind finds both children before constructing, so the two public fields are
 * never null and stay tied to that one tree.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;

public final class ItemPersonAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civAvatar;

  @NonNull
  public final ImageView ivSelect;

  private ItemPersonAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView civAvatar, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; the caller must attach it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. Attaching is done here by addView, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_person_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // civ_avatar is checked first, so when both views are absent the exception names civ_avatar.
      id = R.id.civ_avatar;
      CusImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      return new ItemPersonAvatarBinding((ConstraintLayout) rootView, civAvatar, ivSelect);
    }
    // Converts the int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
