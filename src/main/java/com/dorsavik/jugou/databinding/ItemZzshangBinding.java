/*
 * Wraps one inflated item_zzshang layout and exposes thirteen of its descendant views as final
 * fields, plus the root ConstraintLayout through getRoot. Callers either inflate the layout
 * through one of the inflate overloads or hand an already inflated view to bind, and both routes
 * end in bind. bind looks up every view by id and only then calls the private constructor. Because
 * an instance exists only after all lookups succeed, every field is non-null for the life of the
 * object, and the binding holds no other state.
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

public final class ItemZzshangBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, kept with its ConstraintLayout type so getRoot needs no
   * cast.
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

  @NonNull
  public final View viewBg;

  /**
   * Private, so bind is the only place instances come from; it passes views in the order the
   * fields are declared, and every argument has already passed its null check.
   */
  private ItemZzshangBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView cvSellOut,
      @NonNull CusImageView cvShangIcon, @NonNull CusImageView cvShangIconTop,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvShang, @NonNull Space space1,
      @NonNull ShapeView svProgress, @NonNull TextView tvCoinOne, @NonNull TextView tvName,
      @NonNull TextView tvProgress, @NonNull TextView tvShang, @NonNull TextView tvStatus,
      @NonNull View viewBg) {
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
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with a null parent the inflater cannot build
   * layout params for the root, so the caller must supply them when adding the view somewhere.
   */
  @NonNull
  public static ItemZzshangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZzshangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested: the parent is still
    // used to build layout params for the root, and the explicit addView below does the attaching,
    // so root stays the inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.item_zzshang, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException; when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZzshangBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path;
    // lookups run top to bottom and stop at the first null, so if both cv_shang_icon and tv_name
    // are missing, only cv_shang_icon is reported.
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

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, and this check
      // comes only after all thirteen lookups have succeeded.
      return new ItemZzshangBinding((ConstraintLayout) rootView, cvSellOut, cvShangIcon,
          cvShangIconTop, progressBar, rvShang, space1, svProgress, tvCoinOne, tvName, tvProgress,
          tvShang, tvStatus, viewBg);
    }
    // getResourceName turns the numeric id into a readable package:id/name string, for example one
    // ending in id/view_bg when only the last lookup failed; the failure surfaces as a
    // NullPointerException rather than a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
