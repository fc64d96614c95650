/*
 * Binds the fr_fanshang_result layout to twenty descendant views, among them three
 * LottieAnimationView instances, CusImageView, ComposeTextView and ShapeText views, and two nested
 * ConstraintLayouts. The two inflate methods inflate the layout without attaching it, optionally
 * add it to a parent, and hand the root to bind. bind resolves the ids in alphabetical order and
 * builds the binding only once every one of them is present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeText;

public final class FrFanshangResultBinding implements ViewBinding {
  /**
   * The outer root, distinct from clBase, which is a ConstraintLayout somewhere below it that is
   * found by id like any other child.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView aeFail;

  @NonNull
  public final LottieAnimationView aeQz;

  @NonNull
  public final LottieAnimationView aeSuccess;

  @NonNull
  public final ImageView base;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final ComposeTextView ctvRight;

  @NonNull
  public final ImageView ivBaojia;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDollBg;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ShapeText spLeft;

  @NonNull
  public final ConstraintLayout spRight;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceMid;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvGuaranteeTip;

  @NonNull
  public final TextView tvShang;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Takes the root plus the twenty views in the same order bind looks them up; it is private, so
   * instances exist only once every lookup has succeeded.
   */
  private FrFanshangResultBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView aeFail, @NonNull LottieAnimationView aeQz,
      @NonNull LottieAnimationView aeSuccess, @NonNull ImageView base,
      @NonNull CusImageView civDoll, @NonNull ConstraintLayout clBase,
      @NonNull ComposeTextView ctvRight, @NonNull ImageView ivBaojia, @NonNull ImageView ivClose,
      @NonNull ImageView ivDollBg, @NonNull ImageView ivTitle, @NonNull ShapeText spLeft,
      @NonNull ConstraintLayout spRight, @NonNull Space space, @NonNull Space spaceBottom,
      @NonNull Space spaceMid, @NonNull TextView tvBottomTitle, @NonNull TextView tvGuaranteeTip,
      @NonNull TextView tvShang, @NonNull TextView tvTopTitle) {
    this.root = root;
    this.aeFail = aeFail;
    this.aeQz = aeQz;
    this.aeSuccess = aeSuccess;
    this.base = base;
    this.civDoll = civDoll;
    this.clBase = clBase;
    this.ctvRight = ctvRight;
    this.ivBaojia = ivBaojia;
    this.ivClose = ivClose;
    this.ivDollBg = ivDollBg;
    this.ivTitle = ivTitle;
    this.spLeft = spLeft;
    this.spRight = spRight;
    this.space = space;
    this.spaceBottom = spaceBottom;
    this.spaceMid = spaceMid;
    this.tvBottomTitle = tvBottomTitle;
    this.tvGuaranteeTip = tvGuaranteeTip;
    this.tvShang = tvShang;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrFanshangResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFanshangResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; a given parent only
    // supplies layout params until addView below attaches the root, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_fanshang_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if the three animation views, base and civ_doll are found but cl_base is missing,
   * the sixth lookup returns null with id equal to R.id.cl_base, the break skips the constructor
   * call, and the thrown message ends with that resource name; ids after it are not examined.
   */
  @NonNull
  public static FrFanshangResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ae_fail;
      LottieAnimationView aeFail = ViewBindings.findChildViewById(rootView, id);
      if (aeFail == null) {
        break missingId;
      }

      id = R.id.ae_qz;
      LottieAnimationView aeQz = ViewBindings.findChildViewById(rootView, id);
      if (aeQz == null) {
        break missingId;
      }

      id = R.id.ae_success;
      LottieAnimationView aeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (aeSuccess == null) {
        break missingId;
      }

      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_doll;
      CusImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.cl_base;
      // Views inside this nested layout are still reachable by the later lookups, because
      // findChildViewById searches the whole subtree of each child of rootView, not only the
      // direct children.
      ConstraintLayout clBase = ViewBindings.findChildViewById(rootView, id);
      if (clBase == null) {
        break missingId;
      }

      id = R.id.ctv_right;
      ComposeTextView ctvRight = ViewBindings.findChildViewById(rootView, id);
      if (ctvRight == null) {
        break missingId;
      }

      id = R.id.iv_baojia;
      ImageView ivBaojia = ViewBindings.findChildViewById(rootView, id);
      if (ivBaojia == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_doll_bg;
      ImageView ivDollBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDollBg == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.sp_left;
      ShapeText spLeft = ViewBindings.findChildViewById(rootView, id);
      if (spLeft == null) {
        break missingId;
      }

      id = R.id.sp_right;
      // sp_right is read as a ConstraintLayout here, while FrFlipCardSuccessBinding reads its
      // sp_right as ShapeText; the assigned type follows this layout, and a view of another class
      // under this id throws ClassCastException at this assignment.
      ConstraintLayout spRight = ViewBindings.findChildViewById(rootView, id);
      if (spRight == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_mid;
      Space spaceMid = ViewBindings.findChildViewById(rootView, id);
      if (spaceMid == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_guarantee_tip;
      TextView tvGuaranteeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaranteeTip == null) {
        break missingId;
      }

      id = R.id.tv_shang;
      TextView tvShang = ViewBindings.findChildViewById(rootView, id);
      if (tvShang == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The root cast runs only after all twenty lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new FrFanshangResultBinding((ConstraintLayout) rootView, aeFail, aeQz, aeSuccess, base,
          civDoll, clBase, ctvRight, ivBaojia, ivClose, ivDollBg, ivTitle, spLeft, spRight, space,
          spaceBottom, spaceMid, tvBottomTitle, tvGuaranteeTip, tvShang, tvTopTitle);
    }
    // getResourceName returns a package:type/entry string, so the message names the missing id in
    // readable form; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
