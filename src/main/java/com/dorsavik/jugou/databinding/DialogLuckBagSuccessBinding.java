/*
 * Binds the dialog_luck_bag_success layout: inflate builds it, then bind resolves twelve children,
 * including two nested ConstraintLayouts, two LottieAnimationViews and two ShapeText views, and
 * stores them with the root ConstraintLayout in final fields. Lookups run one at a time in a fixed
 * order and stop at the first id that yields no view, turning it into a NullPointerException with
 * the id's resource name. Only a full set of views produces a binding, so every public field is
 * non-null on any instance.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogLuckBagSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout consResult;

  @NonNull
  public final ConstraintLayout constName;

  @NonNull
  public final ImageView ivBaojia;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final LottieAnimationView lottieXing;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  private DialogLuckBagSuccessBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout consResult, @NonNull ConstraintLayout constName,
      @NonNull ImageView ivBaojia, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull CusImageView ivImage, @NonNull LottieAnimationView lottie,
      @NonNull LottieAnimationView lottieXing, @NonNull ShapeText negative,
      @NonNull ShapeText positive, @NonNull TextView tvName, @NonNull TextView tvScore) {
    // The constructor is private, so instances come only from bind, which passes views it has
    // already checked for null.
    this.root = root;
    this.consResult = consResult;
    this.constName = constName;
    this.ivBaojia = ivBaojia;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivImage = ivImage;
    this.lottie = lottie;
    this.lottieXing = lottieXing;
    this.negative = negative;
    this.positive = positive;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLuckBagSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); the result is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckBagSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.dialog_luck_bag_success is the only layout this class inflates; bind works on any
    // view tree that holds the same ids under a ConstraintLayout root.
    View root = inflater.inflate(R.layout.dialog_luck_bag_success, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned root as the bound view; a null parent with
      // attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckBagSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The ids are tried alphabetically from cons_result to tv_score, which fixes which id is
    // reported when more than one is missing.
    missingId: {
      id = R.id.cons_result;
      ConstraintLayout consResult = ViewBindings.findChildViewById(rootView, id);
      if (consResult == null) {
        break missingId;
      }

      id = R.id.const_name;
      ConstraintLayout constName = ViewBindings.findChildViewById(rootView, id);
      if (constName == null) {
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

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lottie;
      // If both lottie and lottie_xing are absent, this check fails first and the error names
      // lottie.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.lottie_xing;
      LottieAnimationView lottieXing = ViewBindings.findChildViewById(rootView, id);
      if (lottieXing == null) {
        break missingId;
      }

      id = R.id.negative;
      ShapeText negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; the root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new DialogLuckBagSuccessBinding((ConstraintLayout) rootView, consResult, constName,
          ivBaojia, ivClose, ivIcon, ivImage, lottie, lottieXing, negative, positive, tvName,
          tvScore);
    }
    // id here is the one whose lookup just returned null; getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
