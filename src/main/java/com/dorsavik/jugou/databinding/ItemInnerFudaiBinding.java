/*
 * Wraps the item_inner_fudai layout: inflate builds the tree and bind resolves one CusImageView
 * and two TextViews by id, keeping them with the root in final fields of a new instance. Only bind
 * creates instances, through the private constructor, so a returned binding has every field set.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;

public final class ItemInnerFudaiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoint;

  private ItemInnerFudaiBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civImg,
      @NonNull TextView tvName, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.civImg = civImg;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInnerFudaiBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; with no parent the inflater has nothing to build layout params
    // from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInnerFudaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inner_fudai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInnerFudaiBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // Lookups run in the order civ_img, tv_name, tv_point, and id always holds the one being
      // tried, which is what the error below reports.
      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrong root type surfaces as ClassCastException
      // only when all three children exist.
      return new ItemInnerFudaiBinding((ConstraintLayout) rootView, civImg, tvName, tvPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
