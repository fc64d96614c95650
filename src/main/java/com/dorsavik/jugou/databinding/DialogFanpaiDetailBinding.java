/*
 * Binds the dialog_fanpai_detail layout to typed references for its ConstraintLayout root and
 * eight named children. inflate builds the tree and delegates to bind. bind finds each child by ID
 * in a fixed order and stops at the first missing one, throwing with that ID's resource name. Only
 * after all eight are found does it cast the root and call the private constructor, which stores
 * the references in final fields.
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
import com.dorsavik.jugou.view.CusImageView;

public final class DialogFanpaiDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CusImageView ivBk;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvPoint;

  /**
   * Private, so instances come only from bind, after every lookup returned non-null.
   */
  private DialogFanpaiDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull CusImageView civDoll, @NonNull ImageView close, @NonNull CusImageView ivBk,
      @NonNull RecyclerView rvList, @NonNull Space space, @NonNull TextView tvDollName,
      @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.base = base;
    this.civDoll = civDoll;
    this.close = close;
    this.ivBk = ivBk;
    this.rvList = rvList;
    this.space = space;
    this.tvDollName = tvDollName;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanpaiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanpaiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view stays the layout root rather than parent, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_fanpai_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanpaiDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the ID
    // that was not found.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_doll;
      // civ_doll and iv_bk must both be CusImageView. A view of another class under either ID
      // fails the assignment with ClassCastException instead of reaching the missing-ID message.
      CusImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_bk;
      CusImageView ivBk = ViewBindings.findChildViewById(rootView, id);
      if (ivBk == null) {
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

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        // Example: if tv_doll_name is absent, six lookups have already succeeded and the break
        // leaves id equal to R.id.tv_doll_name. tv_point is never searched for.
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // The root cast happens only here, after all eight child lookups have succeeded.
      return new DialogFanpaiDetailBinding((ConstraintLayout) rootView, base, civDoll, close, ivBk,
          rvList, space, tvDollName, tvPoint);
    }
    // This line is reached only through a break, so id is the ID that was not found, turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
