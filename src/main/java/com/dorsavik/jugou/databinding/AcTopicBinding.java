/*
 * Gives typed access to the eleven views with ids in the ac_topic layout: a toolbar, a
 * SwipeRefreshLayout, a RecyclerView, five TextViews, an ImageView and two plain Views. inflate
 * builds the layout from R.layout.ac_topic and passes its root to bind. bind looks up each id in a
 * fixed order. If all are found, bind casts the root to ConstraintLayout and builds the binding.
 * Otherwise it throws a NullPointerException naming the first id that was missing, so callers can
 * rely on every field being non-null.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.AutoToolbar;

public final class AcTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvNews;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so any view class found at view_price is accepted, and callers get
   * only View methods without a cast; viewTop below is the same.
   */
  @NonNull
  public final View viewPrice;

  @NonNull
  public final View viewTop;

  /**
   * Reachable only from bind, after all eleven arguments have passed their null checks.
   */
  private AcTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPrice,
      @NonNull RecyclerView recycle, @NonNull SwipeRefreshLayout swipe,
      @NonNull AutoToolbar toolbar, @NonNull TextView tvAll, @NonNull TextView tvNews,
      @NonNull TextView tvPrice, @NonNull TextView tvSales, @NonNull TextView tvTitle,
      @NonNull View viewPrice, @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivPrice = ivPrice;
    this.recycle = recycle;
    this.swipe = swipe;
    this.toolbar = toolbar;
    this.tvAll = tvAll;
    this.tvNews = tvNews;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
    this.tvTitle = tvTitle;
    this.viewPrice = viewPrice;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation; parent, if given, only shapes the layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ac_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The top view must be a ConstraintLayout; a root of another type passes every lookup and then
   * throws ClassCastException at the cast on return.
   */
  @NonNull
  public static AcTopicBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      // Lookups run from iv_price to view_top and stop at the first miss; e.g. if swipe and
      // tv_title are both absent, only swipe is reported.
      id = R.id.iv_price;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_news;
      TextView tvNews = ViewBindings.findChildViewById(rootView, id);
      if (tvNews == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_price;
      View viewPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewPrice == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new AcTopicBinding((ConstraintLayout) rootView, ivPrice, recycle, swipe, toolbar,
          tvAll, tvNews, tvPrice, tvSales, tvTitle, viewPrice, viewTop);
    }
    // Converts the numeric id into its full resource name so the exception message points at the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
