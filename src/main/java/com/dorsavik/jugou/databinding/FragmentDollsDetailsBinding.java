/*
 * Binds the RecyclerView and four TextViews of the fragment_dolls_details layout to typed fields.
 * inflate creates the tree from that layout and passes its root to bind. bind looks up the five
 * IDs in order and fails with the name of the first one that is absent. The ConstraintLayout root
 * is kept private and returned by getRoot.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

public final class FragmentDollsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDollDetail;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvDollPoint;

  @NonNull
  public final TextView tvDollPrice;

  @NonNull
  public final TextView tvGuaranteeTip;

  /**
   * The four TextView parameters sit side by side, so callers must keep the order name, point,
   * price, tip; the compiler accepts any permutation of them.
   */
  private FragmentDollsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDollDetail, @NonNull TextView tvDollName,
      @NonNull TextView tvDollPoint, @NonNull TextView tvDollPrice,
      @NonNull TextView tvGuaranteeTip) {
    this.rootView = rootView;
    this.rvDollDetail = rvDollDetail;
    this.tvDollName = tvDollName;
    this.tvDollPoint = tvDollPoint;
    this.tvDollPrice = tvDollPrice;
    this.tvGuaranteeTip = tvGuaranteeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDollsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDollsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout's own root and not parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_dolls_details, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDollsDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's resource ID.
    int id;
    // rv_doll_detail is checked first and tv_guarantee_tip last. If both were absent, the
    // exception would name rv_doll_detail only.
    missingId: {
      id = R.id.rv_doll_detail;
      RecyclerView rvDollDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDollDetail == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_doll_point;
      TextView tvDollPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvDollPoint == null) {
        break missingId;
      }

      id = R.id.tv_doll_price;
      TextView tvDollPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDollPrice == null) {
        break missingId;
      }

      id = R.id.tv_guarantee_tip;
      TextView tvGuaranteeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaranteeTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a
      // ConstraintLayout.
      return new FragmentDollsDetailsBinding((ConstraintLayout) rootView, rvDollDetail, tvDollName,
          tvDollPoint, tvDollPrice, tvGuaranteeTip);
    }
    // Example: if only tv_doll_price is missing, the first three lookups pass and id holds
    // R.id.tv_doll_price here, so the message ends in id/tv_doll_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
