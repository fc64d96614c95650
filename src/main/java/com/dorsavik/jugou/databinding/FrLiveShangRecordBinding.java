/*
 * Binds the fr_live_shang_record layout: ten child views under a ConstraintLayout root, including
 * an icon image, a list, two text views and several plain decorative views. inflate builds the
 * tree and defers to bind. bind checks each id in turn and returns the binding only when all ten
 * are found; otherwise it throws naming the first absent id.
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
import com.dorsavik.jugou.view.CusImageView;

public final class FrLiveShangRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView cvWawaIcon;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final View line1;

  /**
   * Looked up by R.id.recyclerView, the same id FrListFullBinding uses, not recyclerView2 as in
   * FrJackpotPreviewBinding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, like line1, viewLeft and viewRight, so any widget under this id is
   * accepted.
   */
  @NonNull
  public final View svTop;

  @NonNull
  public final TextView tvEndRecord;

  @NonNull
  public final TextView tvShangName;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  private FrLiveShangRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView cvWawaIcon, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull View line1, @NonNull RecyclerView recyclerView, @NonNull View svTop,
      @NonNull TextView tvEndRecord, @NonNull TextView tvShangName, @NonNull View viewLeft,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.cvWawaIcon = cvWawaIcon;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.svTop = svTop;
    this.tvEndRecord = tvEndRecord;
    this.tvShangName = tvShangName;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrLiveShangRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrLiveShangRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root for bind. The parent, if any,
    // only supplies layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.fr_live_shang_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrLiveShangRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cv_wawa_icon;
      // Each assignment casts to the local's type. A view found under this id but of another class
      // throws ClassCastException rather than being reported as missing.
      CusImageView cvWawaIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvWawaIcon == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sv_top;
      View svTop = ViewBindings.findChildViewById(rootView, id);
      if (svTop == null) {
        break missingId;
      }

      // This is the seventh check. If tv_end_record and view_left are both absent, the message
      // names tv_end_record, because the sequence stops at the first failure.
      id = R.id.tv_end_record;
      TextView tvEndRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvEndRecord == null) {
        break missingId;
      }

      id = R.id.tv_shang_name;
      TextView tvShangName = ViewBindings.findChildViewById(rootView, id);
      if (tvShangName == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The root cast is last, so a wrong root type is detected only after all ten children are
      // found.
      return new FrLiveShangRecordBinding((ConstraintLayout) rootView, cvWawaIcon, ivLeft, ivRight,
          line1, recyclerView, svTop, tvEndRecord, tvShangName, viewLeft, viewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
