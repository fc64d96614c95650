/*
 * Binds the views of the dialog_open_pack_exchange_details layout to typed final fields, so
 * callers reach each child without repeated id lookups. The inflate overloads build the view tree
 * from that layout and hand its root to bind. bind looks up every required child by id and throws
 * a NullPointerException naming the first one it cannot find. When all children are found, it
 * wraps the root and the children in one immutable instance whose getRoot returns the
 * ConstraintLayout to show.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeView;

public final class DialogOpenPackExchangeDetailsBinding implements ViewBinding {
  /**
   * Kept private so that getRoot, the interface method, is the only way to reach the root.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeView baseInside;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvExchangePrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * that is what keeps the NonNull annotations true.
   */
  private DialogOpenPackExchangeDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeView base, @NonNull ShapeView baseInside, @NonNull ImageView close,
      @NonNull RecyclerView rvImage, @NonNull TextView tvExchange,
      @NonNull TextView tvExchangePrice, @NonNull TextView tvName, @NonNull TextView tvTip,
      @NonNull TextView tvTip2, @NonNull TextView tvTip3, @NonNull TextView tvTitle) {
    this.root = root;
    this.base = base;
    this.baseInside = baseInside;
    this.close = close;
    this.rvImage = rvImage;
    this.tvExchange = tvExchange;
    this.tvExchangePrice = tvExchangePrice;
    this.tvName = tvName;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogOpenPackExchangeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached case: with no parent, the returned root has no layout params from a container until
    // someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenPackExchangeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the inflater returns the layout's
    // own root and not the parent; passing parent still lets that container generate layout params
    // for the root.
    View root = inflater.inflate(R.layout.dialog_open_pack_exchange_details, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the return value the layout root; calling with attachToParent true
      // and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenPackExchangeDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that failed. The
    // code after the block therefore runs only on failure, and the return inside runs only when
    // every lookup succeeded.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.base_inside;
      ShapeView baseInside = ViewBindings.findChildViewById(rootView, id);
      if (baseInside == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_exchange_price;
      TextView tvExchangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangePrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, for
      // example a view inflated from another layout.
      return new DialogOpenPackExchangeDetailsBinding((ConstraintLayout) rootView, base, baseInside,
          close, rvImage, tvExchange, tvExchangePrice, tvName, tvTip, tvTip2, tvTip3, tvTitle);
    }
    // Turns the numeric id into its resource name for the message. Lookups run in field order, so
    // a layout missing both close and tv_title reports close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
