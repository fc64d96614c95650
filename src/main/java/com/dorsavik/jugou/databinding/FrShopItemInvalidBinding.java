/*
 * Binds the fr_shop_item_invalid layout, exposing a RecyclerView, a plain View and two TextViews
 * found under a ConstraintLayout root. Both inflate overloads defer to bind, so the four lookups
 * run once at creation. A layout lacking any of them throws instead of producing a binding with a
 * null field.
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

public final class FrShopItemInvalidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as plain View, so any view class under the space id satisfies the lookup.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvTip;

  private FrShopItemInvalidBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull View space, @NonNull TextView tvClear,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.space = space;
    this.tvClear = tvClear;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrShopItemInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrShopItemInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // needs; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_shop_item_invalid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrShopItemInvalidBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the id that was not found; rv_list is checked first, so it is the one reported if
    // several are absent.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new FrShopItemInvalidBinding((ConstraintLayout) rootView, rvList, space, tvClear,
          tvTip);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
