/*
 * Wraps the dialog_new_sign layout so callers get each child view as a typed field instead of
 * looking it up by id. Both inflate overloads create the layout and pass its root to bind. bind
 * finds every required child in a fixed order and builds the binding only if all of them exist.
 * Otherwise it throws a NullPointerException naming the first id it could not find. The root must
 * be a ConstraintLayout, because bind casts it, and the private constructor only stores the views
 * that bind has already checked.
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

public final class DialogNewSignBinding implements ViewBinding {
  /**
   * This is the view bind received, and getRoot returns it. It is the same object as contentFrame,
   * because bind uses the root itself for both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * It is typed only as View, so a caller that needs a subclass method has to cast it.
   */
  @NonNull
  public final View base;

  @NonNull
  public final TextView bnCommit;

  /**
   * This field is not looked up by id: bind stores the cast root here. As a result, contentFrame
   * == getRoot(), and any change made through it affects the whole dialog.
   */
  @NonNull
  public final ConstraintLayout contentFrame;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHongbaoOne;

  @NonNull
  public final ImageView ivHongbaoStatusOne;

  @NonNull
  public final ImageView ivHongbaoStatusThree;

  @NonNull
  public final ImageView ivHongbaoStatusTwo;

  @NonNull
  public final ImageView ivHongbaoThree;

  @NonNull
  public final ImageView ivHongbaoTwo;

  @NonNull
  public final ConstraintLayout signDayOne;

  @NonNull
  public final ConstraintLayout signDayThree;

  @NonNull
  public final ConstraintLayout signDayTwo;

  @NonNull
  public final TextView tvCoinOne;

  @NonNull
  public final TextView tvCoinTwo;

  @NonNull
  public final TextView tvCouponOne;

  @NonNull
  public final TextView tvCouponTwo;

  @NonNull
  public final TextView tvDayOne;

  @NonNull
  public final TextView tvDayThree;

  @NonNull
  public final TextView tvDayTwo;

  @NonNull
  public final View vDotOne;

  @NonNull
  public final View vDotThree;

  @NonNull
  public final View vDotTwo;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. It only assigns fields and does no lookups.
   */
  private DialogNewSignBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull TextView bnCommit, @NonNull ConstraintLayout contentFrame, @NonNull ImageView ivClose,
      @NonNull ImageView ivHongbaoOne, @NonNull ImageView ivHongbaoStatusOne,
      @NonNull ImageView ivHongbaoStatusThree, @NonNull ImageView ivHongbaoStatusTwo,
      @NonNull ImageView ivHongbaoThree, @NonNull ImageView ivHongbaoTwo,
      @NonNull ConstraintLayout signDayOne, @NonNull ConstraintLayout signDayThree,
      @NonNull ConstraintLayout signDayTwo, @NonNull TextView tvCoinOne,
      @NonNull TextView tvCoinTwo, @NonNull TextView tvCouponOne, @NonNull TextView tvCouponTwo,
      @NonNull TextView tvDayOne, @NonNull TextView tvDayThree, @NonNull TextView tvDayTwo,
      @NonNull View vDotOne, @NonNull View vDotThree, @NonNull View vDotTwo) {
    this.rootView = rootView;
    this.base = base;
    this.bnCommit = bnCommit;
    this.contentFrame = contentFrame;
    this.ivClose = ivClose;
    this.ivHongbaoOne = ivHongbaoOne;
    this.ivHongbaoStatusOne = ivHongbaoStatusOne;
    this.ivHongbaoStatusThree = ivHongbaoStatusThree;
    this.ivHongbaoStatusTwo = ivHongbaoStatusTwo;
    this.ivHongbaoThree = ivHongbaoThree;
    this.ivHongbaoTwo = ivHongbaoTwo;
    this.signDayOne = signDayOne;
    this.signDayThree = signDayThree;
    this.signDayTwo = signDayTwo;
    this.tvCoinOne = tvCoinOne;
    this.tvCoinTwo = tvCoinTwo;
    this.tvCouponOne = tvCouponOne;
    this.tvCouponTwo = tvCouponTwo;
    this.tvDayOne = tvDayOne;
    this.tvDayThree = tvDayThree;
    this.tvDayTwo = tvDayTwo;
    this.vDotOne = vDotOne;
    this.vDotThree = vDotThree;
    this.vDotTwo = vDotTwo;
  }

  /**
   * Returns the top view of the inflated layout. This is the view to put into a dialog or
   * container when inflate was not asked to attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's XML layout parameters are
   * not applied and the view is left unattached, so the caller must add getRoot() somewhere
   * itself.
   */
  @NonNull
  public static DialogNewSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching. The parent then only supplies layout
    // parameters, and the call returns the layout root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_new_sign, parent, false);
    // parent must not be null when attachToParent is true. If it is, addView throws a
    // NullPointerException before bind ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so an inflated layout that lacks a required id
    // fails here.
    return bind(root);
  }

  /**
   * Looks up 22 ids in this order: base, bn_commit, iv_close, the six hongbao images, the three
   * sign_day containers, the coin, coupon and day text views, then the three dots. It stops at the
   * first one that is missing. findChildViewById is generic, so a view with the right id but the
   * wrong class throws ClassCastException at the assignment.
   */
  @NonNull
  public static DialogNewSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base;
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.bn_commit;
      TextView bnCommit = ViewBindings.findChildViewById(rootView, id);
      if (bnCommit == null) {
        break missingId;
      }

      // No lookup happens here, because the root itself serves as contentFrame. The cast runs
      // after the base and bn_commit lookups. So a root that is not a ConstraintLayout fails with
      // ClassCastException only if those two views were found; if one is missing, the
      // NullPointerException for that id comes first.
      ConstraintLayout contentFrame = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_hongbao_one;
      ImageView ivHongbaoOne = ViewBindings.findChildViewById(rootView, id);
      if (ivHongbaoOne == null) {
        break missingId;
      }

      id = R.id.iv_hongbao_status_one;
      ImageView ivHongbaoStatusOne = ViewBindings.findChildViewById(rootView, id);
      if (ivHongbaoStatusOne == null) {
        break missingId;
      }

      id = R.id.iv_hongbao_status_three;
      ImageView ivHongbaoStatusThree = ViewBindings.findChildViewById(rootView, id);
      if (ivHongbaoStatusThree == null) {
        break missingId;
      }

      id = R.id.iv_hongbao_status_two;
      ImageView ivHongbaoStatusTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivHongbaoStatusTwo == null) {
        break missingId;
      }

      id = R.id.iv_hongbao_three;
      ImageView ivHongbaoThree = ViewBindings.findChildViewById(rootView, id);
      if (ivHongbaoThree == null) {
        break missingId;
      }

      id = R.id.iv_hongbao_two;
      ImageView ivHongbaoTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivHongbaoTwo == null) {
        break missingId;
      }

      id = R.id.sign_day_one;
      ConstraintLayout signDayOne = ViewBindings.findChildViewById(rootView, id);
      if (signDayOne == null) {
        break missingId;
      }

      id = R.id.sign_day_three;
      ConstraintLayout signDayThree = ViewBindings.findChildViewById(rootView, id);
      if (signDayThree == null) {
        break missingId;
      }

      id = R.id.sign_day_two;
      ConstraintLayout signDayTwo = ViewBindings.findChildViewById(rootView, id);
      if (signDayTwo == null) {
        break missingId;
      }

      id = R.id.tv_coin_one;
      TextView tvCoinOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinOne == null) {
        break missingId;
      }

      id = R.id.tv_coin_two;
      TextView tvCoinTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTwo == null) {
        break missingId;
      }

      id = R.id.tv_coupon_one;
      TextView tvCouponOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOne == null) {
        break missingId;
      }

      id = R.id.tv_coupon_two;
      TextView tvCouponTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTwo == null) {
        break missingId;
      }

      id = R.id.tv_day_one;
      TextView tvDayOne = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOne == null) {
        break missingId;
      }

      id = R.id.tv_day_three;
      TextView tvDayThree = ViewBindings.findChildViewById(rootView, id);
      if (tvDayThree == null) {
        break missingId;
      }

      id = R.id.tv_day_two;
      TextView tvDayTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTwo == null) {
        break missingId;
      }

      id = R.id.v_dot_one;
      View vDotOne = ViewBindings.findChildViewById(rootView, id);
      if (vDotOne == null) {
        break missingId;
      }

      id = R.id.v_dot_three;
      View vDotThree = ViewBindings.findChildViewById(rootView, id);
      if (vDotThree == null) {
        break missingId;
      }

      id = R.id.v_dot_two;
      View vDotTwo = ViewBindings.findChildViewById(rootView, id);
      if (vDotTwo == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view. The root is cast a second time here for the
      // rootView field.
      return new DialogNewSignBinding((ConstraintLayout) rootView, base, bnCommit, contentFrame,
          ivClose, ivHongbaoOne, ivHongbaoStatusOne, ivHongbaoStatusThree, ivHongbaoStatusTwo,
          ivHongbaoThree, ivHongbaoTwo, signDayOne, signDayThree, signDayTwo, tvCoinOne, tvCoinTwo,
          tvCouponOne, tvCouponTwo, tvDayOne, tvDayThree, tvDayTwo, vDotOne, vDotThree, vDotTwo);
    }
    // Reached only through a break, when id holds the first id that failed. Example: if every view
    // up to tv_coin_one exists but tv_coin_two is absent, id is R.id.tv_coin_two and
    // getResourceName returns a name of the form package:id/tv_coin_two.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because lookups after the break never run. Several
    // missing views therefore show up one at a time as each is added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
