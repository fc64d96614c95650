/*
 * Binds the item_live_shang_record layout. bind looks up an avatar image, a Space, four text views
 * and a plain View by ID under the given root, and stores them with the ConstraintLayout root in
 * final fields. The inflate overloads create the tree from the layout and send it through the same
 * bind, so every instance, however it was built, holds all seven children non-null.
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

public final class ItemLiveShangRecordBinding implements ViewBinding {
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
   * Typed only as View, so callers get no widget-specific methods on it without a cast, and any
   * widget type carrying the view_line ID satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemLiveShangRecordBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemLiveShangRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveShangRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps bind working on the
    // item root itself; an inflater told to attach would return the parent instead, and bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_live_shang_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveShangRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_avatar;
      CusImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      // The Space is required like every other child: a tree without an element of this ID fails
      // binding here.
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

      return new ItemLiveShangRecordBinding((ConstraintLayout) rootView, cvAvatar, space, tvNick,
          tvShang, tvTime, tvWawaName, viewLine);
    }
    // The exception type is NullPointerException even though no null is dereferenced, so callers
    // that catch by type must expect it from a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
