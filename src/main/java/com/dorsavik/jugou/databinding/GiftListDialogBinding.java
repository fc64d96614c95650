/*
 * Binds nine child views of the gift_list_dialog layout to typed fields: a ShapeView, an
 * ImageView, a RecyclerView, two Space views, a ShapeText and three TextViews. inflate builds the
 * tree and passes its root to bind, which looks the nine IDs up in order. The first absent ID ends
 * bind with an exception naming it. When all nine are found, they are wrapped with the
 * ConstraintLayout root in an instance whose fields never change.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

public final class GiftListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final ShapeText svTitle;

  @NonNull
  public final TextView tvBj;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvProducts;

  /**
   * The two Spaces and the three TextViews share types, so space, space2 and tvBj, tvContent,
   * tvProducts must keep this order; a swap still compiles but binds the wrong view.
   */
  private GiftListDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView bg,
      @NonNull ImageView close, @NonNull RecyclerView rvList, @NonNull Space space,
      @NonNull Space space2, @NonNull ShapeText svTitle, @NonNull TextView tvBj,
      @NonNull TextView tvContent, @NonNull TextView tvProducts) {
    this.rootView = rootView;
    this.bg = bg;
    this.close = close;
    this.rvList = rvList;
    this.space = space;
    this.space2 = space2;
    this.svTitle = svTitle;
    this.tvBj = tvBj;
    this.tvContent = tvContent;
    this.tvProducts = tvProducts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root matching layout params while keeping
    // the layout's own root as the returned view.
    View root = inflater.inflate(R.layout.gift_list_dialog, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftListDialogBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's resource ID.
    int id;
    // Views are checked from bg through tv_products, and only the first missing one is reported.
    missingId: {
      id = R.id.bg;
      ShapeView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // R.id.space is the same constant that FragmentDollsTabBinding looks up, because R.id
      // constants are shared by name across layouts. Each binding searches only under its own
      // root, so the two lookups do not interfere.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.sv_title;
      ShapeText svTitle = ViewBindings.findChildViewById(rootView, id);
      if (svTitle == null) {
        break missingId;
      }

      id = R.id.tv_bj;
      TextView tvBj = ViewBindings.findChildViewById(rootView, id);
      if (tvBj == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_products;
      TextView tvProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvProducts == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new GiftListDialogBinding((ConstraintLayout) rootView, bg, close, rvList, space,
          space2, svTitle, tvBj, tvContent, tvProducts);
    }
    // Example: if close is absent, bg is found, the close lookup returns null and breaks with id
    // set to R.id.close. The message then ends in id/close, and rv_list and the views after it are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
