/*
 * Binds the item_dolls_catch_record layout, whose root is a RelativeLayout holding a
 * CircleImageView and two TextViews. inflate builds that tree and bind resolves the three children
 * by ID, handing them to the private constructor or throwing with the name of the first missing
 * one.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDollsCatchRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvCatchTime;

  @NonNull
  public final TextView tvNick;

  private ItemDollsCatchRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvCatchTime, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCatchTime = tvCatchTime;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout to match the cast in bind, so callers get the root without casting.
    return rootView;
  }

  @NonNull
  public static ItemDollsCatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDollsCatchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns this layout's root, not the parent; the addView
    // below performs any requested attach.
    View root = inflater.inflate(R.layout.item_dolls_catch_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDollsCatchRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar, catch time, nick; the first null breaks out with id still holding that
    // view's ID.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_catch_time;
      TextView tvCatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchTime == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // If the bound tree's root is not a RelativeLayout, this cast throws ClassCastException.
      return new ItemDollsCatchRecordBinding((RelativeLayout) rootView, ivAvatar, tvCatchTime,
          tvNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
