/*
 * Binds the fr_wawa_head_item layout, exposing a CusImageView and a TextView under a
 * ConstraintLayout root. Whether the binding comes from either inflate overload or from bind on an
 * existing view, the same two id lookups run, so a returned instance never holds a null field.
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

public final class FrWawaHeadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final TextView tvCatchInformation;

  private FrWawaHeadItemBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civImg,
      @NonNull TextView tvCatchInformation) {
    this.rootView = rootView;
    this.civImg = civImg;
    this.tvCatchInformation = tvCatchInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrWawaHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWawaHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root; a null parent with attachToParent
    // set to true fails at addView.
    View root = inflater.inflate(R.layout.fr_wawa_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrWawaHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // civ_img is checked before tv_catch_information, so a layout lacking both reports civ_img.
    missingId: {
      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.tv_catch_information;
      TextView tvCatchInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchInformation == null) {
        break missingId;
      }

      return new FrWawaHeadItemBinding((ConstraintLayout) rootView, civImg, tvCatchInformation);
    }
    // id still holds the id of the first view not found, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
