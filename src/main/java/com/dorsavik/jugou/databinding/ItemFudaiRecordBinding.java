/*
 * Binds a view tree inflated from item_fudai_record, giving typed access to an avatar
 * CusImageView, an icon ImageView and two TextViews. The inflate overloads build the tree and hand
 * it to bind. bind checks the four ids in declaration order and throws a NullPointerException
 * naming the first one it cannot find.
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
import com.dorsavik.jugou.view.CusImageView;

/**
 * A view binding for {@link ConstraintLayout}.
 */
public final class ItemFudaiRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CusImageView civAvatar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvNick;

  /**
   * Reached only from bind, so each argument has already been checked for null.
   */
  private ItemFudaiRecordBinding(@NonNull ConstraintLayout root, @NonNull CusImageView civAvatar,
      @NonNull ImageView ivIcon, @NonNull TextView tvDollName, @NonNull TextView tvNick) {
    this.root = root;
    this.civAvatar = civAvatar;
    this.ivIcon = ivIcon;
    this.tvDollName = tvDollName;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind was given, cast to ConstraintLayout once at construction.
    return root;
  }

  @NonNull
  public static ItemFudaiRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFudaiRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets its layout params be applied even though the false flag keeps the root
    // out of the parent at this point.
    View root = inflater.inflate(R.layout.item_fudai_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFudaiRecordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.civ_avatar;
      // A view found under this id that is not a CusImageView causes a ClassCastException at this
      // assignment, not the missing-view error below.
      CusImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      return new ItemFudaiRecordBinding((ConstraintLayout) rootView, civAvatar, ivIcon, tvDollName,
          tvNick);
    }
    // Only reached by a break, so id names the one view that was missing, for example
    // R.id.tv_doll_name when the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
