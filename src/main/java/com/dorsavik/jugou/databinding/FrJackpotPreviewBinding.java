/*
 * Binds the fr_jackpot_preview layout, exposing fourteen child views under a ConstraintLayout
 * root: an icon image, a list, text views and plain decorative views. Creation goes through
 * inflate, which builds the tree and defers to bind, or straight through bind on an existing tree.
 * bind checks the fourteen ids one after another and builds the binding only when all are present.
 * A partly matching layout never yields a binding.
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
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

public final class FrJackpotPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView cvWawaIcon;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * line1, svTop, viewLeft and viewRight are typed as plain View, so any widget the layout puts
   * under these ids binds with no narrower type check.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * Unlike svTop, this field requires the ShapeView subclass. A plain view with id sv_bottom would
   * fail the cast in bind.
   */
  @NonNull
  public final ShapeView svBottom;

  @NonNull
  public final View svTop;

  @NonNull
  public final ShapeText tvAward;

  @NonNull
  public final ShapeText tvCatch;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvShangDesc;

  @NonNull
  public final TextView tvShangName;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  private FrJackpotPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView cvWawaIcon, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull View line1, @NonNull RecyclerView recyclerView2, @NonNull ShapeView svBottom,
      @NonNull View svTop, @NonNull ShapeText tvAward, @NonNull ShapeText tvCatch,
      @NonNull TextView tvDesc, @NonNull TextView tvShangDesc, @NonNull TextView tvShangName,
      @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.cvWawaIcon = cvWawaIcon;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.line1 = line1;
    this.recyclerView2 = recyclerView2;
    this.svBottom = svBottom;
    this.svTop = svTop;
    this.tvAward = tvAward;
    this.tvCatch = tvCatch;
    this.tvDesc = tvDesc;
    this.tvShangDesc = tvShangDesc;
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
  public static FrJackpotPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container-supplied layout params until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrJackpotPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params. addView does the attaching, so the
    // layout root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fr_jackpot_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrJackpotPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cv_wawa_icon;
      // The assignment casts to the local's type. A view with the right id but a different class
      // raises ClassCastException here instead of taking the missing-id path.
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

      // This layout uses the id recyclerView2, not the recyclerView id used by FrListFullBinding
      // and FrLiveShangRecordBinding.
      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.sv_bottom;
      ShapeView svBottom = ViewBindings.findChildViewById(rootView, id);
      if (svBottom == null) {
        break missingId;
      }

      id = R.id.sv_top;
      View svTop = ViewBindings.findChildViewById(rootView, id);
      if (svTop == null) {
        break missingId;
      }

      id = R.id.tv_award;
      ShapeText tvAward = ViewBindings.findChildViewById(rootView, id);
      if (tvAward == null) {
        break missingId;
      }

      id = R.id.tv_catch;
      ShapeText tvCatch = ViewBindings.findChildViewById(rootView, id);
      if (tvCatch == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_shang_desc;
      TextView tvShangDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShangDesc == null) {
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

      // Last of the fourteen checks. If several views are missing, only the earliest in this
      // sequence is reported. For example, with both tv_desc and view_right absent, the message
      // names tv_desc.
      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // All lookups have passed at this point, but the root cast can still throw
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FrJackpotPreviewBinding((ConstraintLayout) rootView, cvWawaIcon, ivLeft, ivRight,
          line1, recyclerView2, svBottom, svTop, tvAward, tvCatch, tvDesc, tvShangDesc, tvShangName,
          viewLeft, viewRight);
    }
    // getResourceName gives the full package:type/entry form of the id, which becomes the message
    // suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
