/*
 * Gives typed access to the item_shang_record layout: a ConstraintLayout root with a CusImageView,
 * a Space, four TextViews and a View typed only as View. Both inflate overloads create the tree
 * and hand it to bind. bind finds all seven children in a fixed order and constructs the binding
 * only when none is missing. Its final fields then point into that one tree.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;

public final class ItemShangRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView cvAvatar;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvShang;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWawaName;

  /**
   * Declared as plain View, so any view class carrying view_line passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View viewLine;

  private ItemShangRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView cvAvatar, @NonNull Space space, @NonNull TextView tvNick,
      @NonNull TextView tvShang, @NonNull TextView tvTime, @NonNull TextView tvWawaName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.cvAvatar = cvAvatar;
    this.space = space;
    this.tvNick = tvNick;
    this.tvShang = tvShang;
    this.tvTime = tvTime;
    this.tvWawaName = tvWawaName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShangRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShangRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The view is attached only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shang_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShangRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The seven ids are checked in this order and the first gap wins: with space and tv_time
      // both absent, id still holds R.id.space when the block is left.
      id = R.id.cv_avatar;
      CusImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      // space must be present as well; an absent space stops the binding just like a missing text
      // view.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_shang;
      TextView tvShang = ViewBindings.findChildViewById(rootView, id);
      if (tvShang == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wawa_name;
      TextView tvWawaName = ViewBindings.findChildViewById(rootView, id);
      if (tvWawaName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemShangRecordBinding((ConstraintLayout) rootView, cvAvatar, space, tvNick,
          tvShang, tvTime, tvWawaName, viewLine);
    }
    // The int id is turned into its package:type/entry name, so the message names the missing
    // child, for example ending in :id/tv_wawa_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
