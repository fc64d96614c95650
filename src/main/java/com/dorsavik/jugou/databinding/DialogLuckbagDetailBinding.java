/*
 * Binds the dialog_luckbag_detail layout to typed, non-null fields for its root ConstraintLayout
 * and nine child views. Either inflate overload inflates the layout and passes its root to bind,
 * and bind can also be called on a view already inflated from that layout. bind looks the children
 * up in a fixed order and constructs the object only after all nine are found; otherwise it
 * throws, so no field of a built instance is null.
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

public final class DialogLuckbagDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivGray;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final ShapeText vBase;

  private DialogLuckbagDetailBinding(@NonNull ConstraintLayout root, @NonNull ShapeView base,
      @NonNull ImageView close, @NonNull ImageView ivGray, @NonNull ImageView ivIcon,
      @NonNull RecyclerView rvList, @NonNull Space space, @NonNull TextView tvName,
      @NonNull TextView tvScore, @NonNull ShapeText vBase) {
    this.root = root;
    this.base = base;
    this.close = close;
    this.ivGray = ivGray;
    this.ivIcon = ivIcon;
    this.rvList = rvList;
    this.space = space;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.vBase = vBase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLuckbagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and the root is
    // left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckbagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed but attach is false so the inflater can still build the root's layout
    // params from parent while returning the layout's own root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_luckbag_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckbagDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break skips the return and falls through to the throw with id still set to the lookup that
    // failed; for example, if base and close resolve but iv_gray does not, id is R.id.iv_gray.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_gray;
      ImageView ivGray = ViewBindings.findChildViewById(rootView, id);
      if (ivGray == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.v_base;
      ShapeText vBase = ViewBindings.findChildViewById(rootView, id);
      if (vBase == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here.
      return new DialogLuckbagDetailBinding((ConstraintLayout) rootView, base, close, ivGray,
          ivIcon, rvList, space, tvName, tvScore, vBase);
    }
    // getResourceName gives the package:id/entry form, so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
