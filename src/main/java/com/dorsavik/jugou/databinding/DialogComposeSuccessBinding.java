/*
 * Wraps the compose-success dialog layout and resolves its eleven children into non-null fields:
 * images, a frame-animation view, a Lottie animation view, two spacers, the doll name text and a
 * ShapeText. inflate builds the tree and delegates to bind. bind checks each ID in order and
 * throws NullPointerException naming the first missing resource; otherwise it constructs through
 * the private constructor. Every field is final and set once, so an instance never changes which
 * views it refers to.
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
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.FrameAnimiImage;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogComposeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final FrameAnimiImage ivAnimGuang;

  @NonNull
  public final ImageView ivDollBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Only the reference is bound; starting, stopping or loading its animation is left to callers.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Both Space fields must exist in the layout even though they draw nothing, since bind treats
   * every listed ID as required.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceHead;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final ShapeText tvSure;

  /**
   * Private, so every instance has passed bind's checks and holds no null field.
   */
  private DialogComposeSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull CusImageView civImg, @NonNull FrameAnimiImage ivAnimGuang,
      @NonNull ImageView ivDollBg, @NonNull ImageView ivLogo, @NonNull ImageView ivTitle,
      @NonNull LottieAnimationView lottieView, @NonNull Space space, @NonNull Space spaceHead,
      @NonNull TextView tvDollName, @NonNull ShapeText tvSure) {
    this.rootView = rootView;
    this.base = base;
    this.civImg = civImg;
    this.ivAnimGuang = ivAnimGuang;
    this.ivDollBg = ivDollBg;
    this.ivLogo = ivLogo;
    this.ivTitle = ivTitle;
    this.lottieView = lottieView;
    this.space = space;
    this.spaceHead = spaceHead;
    this.tvDollName = tvDollName;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComposeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are dropped at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComposeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation rather than by the inflater, so the
    // returned binding always wraps the inflated root; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.dialog_compose_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComposeSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.iv_anim_guang;
      // findChildViewById is generic, so the assignment casts; a view with this ID but another
      // class throws ClassCastException instead of being reported missing.
      FrameAnimiImage ivAnimGuang = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimGuang == null) {
        break missingId;
      }

      id = R.id.iv_doll_bg;
      ImageView ivDollBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDollBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Example: if space is present but space_head is absent, id becomes R.id.space_head before
      // this lookup, the break fires, and the message ends with that resource's name.
      id = R.id.space_head;
      Space spaceHead = ViewBindings.findChildViewById(rootView, id);
      if (spaceHead == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      ShapeText tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Returns only after all eleven lookups succeed; the unchecked root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogComposeSuccessBinding((ConstraintLayout) rootView, base, civImg, ivAnimGuang,
          ivDollBg, ivLogo, ivTitle, lottieView, space, spaceHead, tvDollName, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
