/*
 * Binds a view tree inflated from item_guaka_catch_record with ten children: two Spaces, three
 * CusImageViews and five TextViews. Inflation goes through the overloads into bind, which searches
 * the ten ids one after another inside a labeled block. The first null lookup breaks out and its
 * id becomes the exception message; only a full pass constructs the binding.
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

/**
 * A view binding for {@link ConstraintLayout}.
 */
public final class ItemGuakaCatchRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * bg is typed as Space, so the view with id bg in the layout must be a Space or a subclass of
   * it.
   */
  @NonNull
  public final Space bg;

  @NonNull
  public final TextView ctShangType;

  @NonNull
  public final CusImageView cvAvatar;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final CusImageView ivShangIcon;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCatchTime;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelect;

  /**
   * Eleven arguments: the root followed by the ten children in field order, all non-null by the
   * time bind calls this.
   */
  private ItemGuakaCatchRecordBinding(@NonNull ConstraintLayout root, @NonNull Space bg,
      @NonNull TextView ctShangType, @NonNull CusImageView cvAvatar, @NonNull CusImageView ivImage,
      @NonNull CusImageView ivShangIcon, @NonNull Space space, @NonNull TextView tvCatchTime,
      @NonNull TextView tvDollName, @NonNull TextView tvName, @NonNull TextView tvSelect) {
    this.root = root;
    this.bg = bg;
    this.ctShangType = ctShangType;
    this.cvAvatar = cvAvatar;
    this.ivImage = ivImage;
    this.ivShangIcon = ivShangIcon;
    this.space = space;
    this.tvCatchTime = tvCatchTime;
    this.tvDollName = tvDollName;
    this.tvName = tvName;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGuakaCatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuakaCatchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so inflate returns the row root itself rather than
    // parent; attaching, if wanted, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guaka_catch_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuakaCatchRecordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so when several views are missing the error
      // always names the earliest, such as bg over tv_select.
      id = R.id.bg;
      Space bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.ct_shang_type;
      TextView ctShangType = ViewBindings.findChildViewById(rootView, id);
      if (ctShangType == null) {
        break missingId;
      }

      id = R.id.cv_avatar;
      CusImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_shang_icon;
      CusImageView ivShangIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShangIcon == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_catch_time;
      TextView tvCatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchTime == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // Reached only after all ten lookups, so the cast of rootView to ConstraintLayout is the
      // only remaining point of failure.
      return new ItemGuakaCatchRecordBinding((ConstraintLayout) rootView, bg, ctShangType, cvAvatar,
          ivImage, ivShangIcon, space, tvCatchTime, tvDollName, tvName, tvSelect);
    }
    // If the first eight views are found but tv_name is not, id holds R.id.tv_name and the message
    // ends with package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
