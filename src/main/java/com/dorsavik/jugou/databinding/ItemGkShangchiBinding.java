/*
 * Binds a view tree inflated from item_gk_shangchi, whose seven children include two CusImageViews
 * and two ShapeText views alongside plain TextViews and a Space. Callers either inflate through
 * one of the two overloads or call bind on an existing tree. Both routes end in bind's ordered id
 * checks, which produce a binding only if every child is present.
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
import com.dorsavik.jugou.view.ShapeText;

/**
 * A view binding for {@link ConstraintLayout}.
 */
public final class ItemGkShangchiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView ctShangType;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final CusImageView ivShangIcon;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeText stCount;

  @NonNull
  public final ShapeText stScore;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind passes the root and the seven found views in the order the fields are declared.
   */
  private ItemGkShangchiBinding(@NonNull ConstraintLayout root, @NonNull TextView ctShangType,
      @NonNull CusImageView ivImage, @NonNull CusImageView ivShangIcon, @NonNull Space space,
      @NonNull ShapeText stCount, @NonNull ShapeText stScore, @NonNull TextView tvName) {
    this.root = root;
    this.ctShangType = ctShangType;
    this.ivImage = ivImage;
    this.ivShangIcon = ivShangIcon;
    this.space = space;
    this.stCount = stCount;
    this.stScore = stScore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGkShangchiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the root then carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGkShangchiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gk_shangchi, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException, since the
    // root is only added through parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGkShangchiBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.ct_shang_type;
      TextView ctShangType = ViewBindings.findChildViewById(rootView, id);
      if (ctShangType == null) {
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

      // The lookup for space stays within rootView, so a space view in another binding's layout
      // cannot be picked up here.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.st_count;
      // Declared as ShapeText, so the view with id st_count must be a ShapeText or a subclass of
      // it; a plain TextView there throws ClassCastException.
      ShapeText stCount = ViewBindings.findChildViewById(rootView, id);
      if (stCount == null) {
        break missingId;
      }

      id = R.id.st_score;
      ShapeText stScore = ViewBindings.findChildViewById(rootView, id);
      if (stScore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast of rootView is the last step that can still fail.
      return new ItemGkShangchiBinding((ConstraintLayout) rootView, ctShangType, ivImage,
          ivShangIcon, space, stCount, stScore, tvName);
    }
    // For a missing st_score, id holds R.id.st_score and the exception message is the fixed prefix
    // followed by package:id/st_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
