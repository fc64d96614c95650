/*
 * Gives typed access to the item_room_other_msg layout: a ConstraintLayout root with a
 * CusImageView avatar and two TextViews. Both inflate overloads create the tree and then call
 * bind. bind finds all three children in turn and throws on the first absent one, so a returned
 * binding has no null fields.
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
import com.dorsavik.jugou.view.CusImageView;

public final class ItemRoomOtherMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civAvatar;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNick;

  private ItemRoomOtherMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView civAvatar, @NonNull TextView tvMsg, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.tvMsg = tvMsg;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomOtherMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomOtherMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The addView below runs only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_room_other_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomOtherMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookup order is civ_avatar, tv_msg, tv_nick: if tv_msg and tv_nick are both gone, only
      // tv_msg is reported.
      id = R.id.civ_avatar;
      CusImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      return new ItemRoomOtherMsgBinding((ConstraintLayout) rootView, civAvatar, tvMsg, tvNick);
    }
    // The reported text is the id's full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
