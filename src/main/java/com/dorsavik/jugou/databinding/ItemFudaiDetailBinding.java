/*
 * Binds a view tree inflated from item_fudai_detail and exposes seven children by id, among them a
 * RecyclerView, a plain View and a Space. The inflate overloads create the tree and defer to bind,
 * which looks up the children in a fixed order and throws at the first absent one. A binding
 * therefore exists only when all seven were found.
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

/**
 * A view binding for {@link ConstraintLayout}.
 */
public final class ItemFudaiDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView ctvProbability;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as View, so a view of any class with the id line satisfies the lookup without a class
   * mismatch.
   */
  @NonNull
  public final View line;

  /**
   * The binding only holds this list; nothing in the binding sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvTips;

  private ItemFudaiDetailBinding(@NonNull ConstraintLayout root, @NonNull TextView ctvProbability,
      @NonNull ImageView ivBg, @NonNull ImageView ivIcon, @NonNull View line,
      @NonNull RecyclerView rvList, @NonNull Space space, @NonNull TextView tvTips) {
    this.root = root;
    this.ctvProbability = ctvProbability;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.line = line;
    this.rvList = rvList;
    this.space = space;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFudaiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFudaiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; when attachToParent is true it is added with
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_fudai_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFudaiDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.ctv_probability;
      TextView ctvProbability = ViewBindings.findChildViewById(rootView, id);
      if (ctvProbability == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Ids such as space and iv_icon are also used by other layouts, but the search stays within
      // rootView, so only this tree's view can match.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ItemFudaiDetailBinding((ConstraintLayout) rootView, ctvProbability, ivBg, ivIcon,
          line, rvList, space, tvTips);
    }
    // getResourceName turns the kept id into its full resource name; for a missing rv_list the
    // message ends with package:id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
