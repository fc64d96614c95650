/*
 * Binds the item_zzshang_wawa_home layout, which has the same set of views as the item_zzshang
 * binding minus view_bg: twelve descendants in all, exposed as final fields beside the root
 * ConstraintLayout. Both inflate overloads end in bind, which resolves each id in turn and builds
 * the object only once all are found, so no field is ever null. Instances are immutable holders
 * with no logic of their own, and reading the views or setting content on them is left to the
 * caller.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeView;

public final class ItemZzshangWawaHomeBinding implements ViewBinding {
  /**
   * The root passed to bind, also returned by getRoot; all the view fields are found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView cvSellOut;

  @NonNull
  public final CusImageView cvShangIcon;

  @NonNull
  public final CusImageView cvShangIconTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvShang;

  @NonNull
  public final Space space1;

  @NonNull
  public final ShapeView svProgress;

  @NonNull
  public final TextView tvCoinOne;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvShang;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ItemZzshangWawaHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView cvSellOut, @NonNull CusImageView cvShangIcon,
      @NonNull CusImageView cvShangIconTop, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvShang, @NonNull Space space1, @NonNull ShapeView svProgress,
      @NonNull TextView tvCoinOne, @NonNull TextView tvName, @NonNull TextView tvProgress,
      @NonNull TextView tvShang, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cvSellOut = cvSellOut;
    this.cvShangIcon = cvShangIcon;
    this.cvShangIconTop = cvShangIconTop;
    this.progressBar = progressBar;
    this.rvShang = rvShang;
    this.space1 = space1;
    this.svProgress = svProgress;
    this.tvCoinOne = tvCoinOne;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvShang = tvShang;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent; the resulting root has no parent-derived layout
   * params and is not attached anywhere.
   */
  @NonNull
  public static ItemZzshangWawaHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZzshangWawaHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is always the layout's own root view; the parent, when
    // given, only shapes the layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.item_zzshang_wawa_home, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZzshangWawaHomeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always holds the id that the most recent lookup searched
    // for.
    int id;
    // A break from any null check jumps past the return to the exception below. Checks run in
    // declaration order, so only the first missing id is reported; for instance, cv_sell_out is
    // named when both it and tv_status are absent.
    missingId: {
      id = R.id.cv_sell_out;
      CusImageView cvSellOut = ViewBindings.findChildViewById(rootView, id);
      if (cvSellOut == null) {
        break missingId;
      }

      id = R.id.cv_shang_icon;
      CusImageView cvShangIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvShangIcon == null) {
        break missingId;
      }

      id = R.id.cv_shang_icon_top;
      CusImageView cvShangIconTop = ViewBindings.findChildViewById(rootView, id);
      if (cvShangIconTop == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_shang;
      RecyclerView rvShang = ViewBindings.findChildViewById(rootView, id);
      if (rvShang == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.sv_progress;
      ShapeView svProgress = ViewBindings.findChildViewById(rootView, id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.tv_coin_one;
      TextView tvCoinOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinOne == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_shang;
      TextView tvShang = ViewBindings.findChildViewById(rootView, id);
      if (tvShang == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the cast to ConstraintLayout fails
      // with ClassCastException for any other root type.
      return new ItemZzshangWawaHomeBinding((ConstraintLayout) rootView, cvSellOut, cvShangIcon,
          cvShangIconTop, progressBar, rvShang, space1, svProgress, tvCoinOne, tvName, tvProgress,
          tvShang, tvStatus);
    }
    // Converts the stored numeric id into its resource name for the message, then reports the
    // missing view as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
