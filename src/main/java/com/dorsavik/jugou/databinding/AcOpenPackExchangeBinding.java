/*
 * Binds the ac_open_pack_exchange layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind looks up four required child views by id, then either wraps them with the
 * root or throws. Callers then reach the root through getRoot and the children through the public
 * fields.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.robinhood.ticker.TickerView;

/**
 * Holds the views of ac_open_pack_exchange. Every field is set once, by bind, and is never null after
 * that.
 */
public final class AcOpenPackExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQueue;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TickerView tvDiamond;

  private AcOpenPackExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQueue,
      @NonNull ImageView ivRecord, @NonNull RecyclerView rvList, @NonNull TickerView tvDiamond) {
    this.rootView = rootView;
    this.ivQueue = ivQueue;
    this.ivRecord = ivRecord;
    this.rvList = rvList;
    this.tvDiamond = tvDiamond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcOpenPackExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcOpenPackExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view. The add below runs only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ac_open_pack_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcOpenPackExchangeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves it naming the first missing view.
    // For example, if iv_queue and rv_list are both absent, only iv_queue is reported.
    missingId: {
      id = R.id.iv_queue;
      ImageView ivQueue = ViewBindings.findChildViewById(rootView, id);
      if (ivQueue == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TickerView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AcOpenPackExchangeBinding((ConstraintLayout) rootView, ivQueue, ivRecord, rvList,
          tvDiamond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
