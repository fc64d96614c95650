/*
 * Binds the quick_pay_item layout to eight typed child views and its root. The inflate methods end
 * in bind, which checks each id in a fixed order and throws on the first one missing, so every
 * field of a built instance is set.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeView;

public final class QuickPayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * It is typed as a plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View base;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ShapeView svQuan;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuan;

  private QuickPayItemBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull ImageView ivPic, @NonNull ImageView ivSelect, @NonNull ShapeView svQuan,
      @NonNull TextView tvCoin, @NonNull TextView tvDesc, @NonNull TextView tvPrice,
      @NonNull TextView tvQuan) {
    this.rootView = rootView;
    this.base = base;
    this.ivPic = ivPic;
    this.ivSelect = ivSelect;
    this.svQuan = svQuan;
    this.tvCoin = tvCoin;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvQuan = tvQuan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent only shapes layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.quick_pay_item, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickPayItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.base;
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.sv_quan;
      // A null result means no view with this id exists; a view of another class fails the
      // assignment with a ClassCastException.
      ShapeView svQuan = ViewBindings.findChildViewById(rootView, id);
      if (svQuan == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quan;
      TextView tvQuan = ViewBindings.findChildViewById(rootView, id);
      if (tvQuan == null) {
        break missingId;
      }

      // This is reached only after all eight lookups succeed; the cast throws a ClassCastException
      // if the root is not a ConstraintLayout.
      return new QuickPayItemBinding((ConstraintLayout) rootView, base, ivPic, ivSelect, svQuan,
          tvCoin, tvDesc, tvPrice, tvQuan);
    }
    // For example, if both sv_quan and tv_desc are absent, the break at sv_quan ends the search,
    // so only sv_quan appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
