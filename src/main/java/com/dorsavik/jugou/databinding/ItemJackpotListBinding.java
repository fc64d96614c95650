/*
 * Wraps the item_jackpot_list layout: inflate creates the view tree from it and hands the root to
 * bind, which looks up a CusImageView, a TextView and a ShapeText by id and stores them with the
 * root in final fields. The three child fields are public and final, read straight off the
 * binding, while the root is exposed through getRoot.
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
import com.dorsavik.jugou.view.ShapeText;

public final class ItemJackpotListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView cvWawaIcon;

  @NonNull
  public final TextView tvShangDesc;

  @NonNull
  public final ShapeText tvStatusDesc;

  private ItemJackpotListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView cvWawaIcon, @NonNull TextView tvShangDesc,
      @NonNull ShapeText tvStatusDesc) {
    this.rootView = rootView;
    this.cvWawaIcon = cvWawaIcon;
    this.tvShangDesc = tvShangDesc;
    this.tvStatusDesc = tvStatusDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJackpotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJackpotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the item root rather than parent; when
    // attachToParent is true, addView attaches it, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_jackpot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJackpotListBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.cv_wawa_icon;
      CusImageView cvWawaIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvWawaIcon == null) {
        break missingId;
      }

      id = R.id.tv_shang_desc;
      TextView tvShangDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShangDesc == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      // The ShapeText type is taken from the variable: findChildViewById is generic, so a view
      // with this id of another type would fail with ClassCastException on assignment.
      ShapeText tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      return new ItemJackpotListBinding((ConstraintLayout) rootView, cvWawaIcon, tvShangDesc,
          tvStatusDesc);
    }
    // Turns the numeric id into its resource name for the message, so a missing tv_shang_desc is
    // reported as a name ending in id/tv_shang_desc rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
