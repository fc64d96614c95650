/*
 * Binds the item_collection_card layout: inflate builds its tree and bind finds four children by
 * ID, a Space, a CusImageView, an ImageView and a ShapeText, under a ConstraintLayout root. The
 * binding cannot change once built, and bind throws instead of returning a partial result when any
 * child is missing.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeText;

public final class ItemCollectionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space base;

  @NonNull
  public final CusImageView ivImg;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ShapeText stNumber;

  private ItemCollectionCardBinding(@NonNull ConstraintLayout rootView, @NonNull Space base,
      @NonNull CusImageView ivImg, @NonNull ImageView ivNew, @NonNull ShapeText stNumber) {
    this.rootView = rootView;
    this.base = base;
    this.ivImg = ivImg;
    this.ivNew = ivNew;
    this.stNumber = stNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done by the addView below, so the
    // inflater returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_collection_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so a break leaves it naming the first absent view,
    // checked in the order base, iv_img, iv_new, st_number.
    missingId: {
      id = R.id.base;
      Space base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_img;
      CusImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.st_number;
      ShapeText stNumber = ViewBindings.findChildViewById(rootView, id);
      if (stNumber == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemCollectionCardBinding((ConstraintLayout) rootView, base, ivImg, ivNew,
          stNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the missing view's resource name is the only failure signal;
    // nothing is returned for an incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
