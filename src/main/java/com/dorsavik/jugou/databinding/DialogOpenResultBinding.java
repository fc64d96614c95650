/*
 * Wraps the dialog_open_result layout so callers get its 30 child views as typed final fields:
 * four ConstraintLayouts, a FrameLayout, 17 ImageViews, a LinearLayout, four Lottie animation
 * views, a RecyclerView, a ShapeText and a TextView. Both inflate overloads build the tree and
 * pass it to bind, which resolves each child by id before calling the private constructor with the
 * root cast to ConstraintLayout. A binding exists only after all 30 lookups succeed, so every
 * field is non-null from then on. The class only holds references; it starts no animation, sets no
 * adapter and attaches no listener.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogOpenResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consCard;

  @NonNull
  public final ConstraintLayout consImage;

  @NonNull
  public final ConstraintLayout consOpenAnima;

  @NonNull
  public final ConstraintLayout consResultData;

  @NonNull
  public final FrameLayout flCard;

  @NonNull
  public final ImageView ivAdvanced;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBottom;

  /**
   * The five card images are five separate fields, not an array, so code that handles them in turn
   * has to name each of ivCard1 through ivCard5.
   */
  @NonNull
  public final ImageView ivCard1;

  @NonNull
  public final ImageView ivCard2;

  @NonNull
  public final ImageView ivCard3;

  @NonNull
  public final ImageView ivCard4;

  @NonNull
  public final ImageView ivCard5;

  @NonNull
  public final ImageView ivClickPrompt;

  @NonNull
  public final ImageView ivCommon;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivJumpAnim;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivShandian;

  @NonNull
  public final ImageView ivSlidePrompt;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llLevel;

  /**
   * These four Lottie views are only looked up here; nothing in this class loads a composition or
   * plays, pauses or loops them, so any animation state comes from the caller.
   */
  @NonNull
  public final LottieAnimationView lottieCover;

  @NonNull
  public final LottieAnimationView lottieLightBeam;

  @NonNull
  public final LottieAnimationView lottieSlideProgress;

  @NonNull
  public final LottieAnimationView lottieSlidePrompt;

  /**
   * No adapter or layout manager is set here; the list stays empty until the caller provides both.
   */
  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final ShapeText tvAccept;

  @NonNull
  public final TextView viewTouch;

  /**
   * Private so that only bind creates instances. The 30 arguments must stay in the same order as
   * the call at the end of bind; with 17 ImageViews and four LottieAnimationViews among them,
   * swapping two of one type still compiles but binds the wrong views.
   */
  private DialogOpenResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consCard, @NonNull ConstraintLayout consImage,
      @NonNull ConstraintLayout consOpenAnima, @NonNull ConstraintLayout consResultData,
      @NonNull FrameLayout flCard, @NonNull ImageView ivAdvanced, @NonNull ImageView ivBg,
      @NonNull ImageView ivBottom, @NonNull ImageView ivCard1, @NonNull ImageView ivCard2,
      @NonNull ImageView ivCard3, @NonNull ImageView ivCard4, @NonNull ImageView ivCard5,
      @NonNull ImageView ivClickPrompt, @NonNull ImageView ivCommon, @NonNull ImageView ivImage,
      @NonNull ImageView ivJumpAnim, @NonNull ImageView ivNew, @NonNull ImageView ivShandian,
      @NonNull ImageView ivSlidePrompt, @NonNull ImageView ivTitle, @NonNull ImageView ivTop,
      @NonNull LinearLayout llLevel, @NonNull LottieAnimationView lottieCover,
      @NonNull LottieAnimationView lottieLightBeam, @NonNull LottieAnimationView lottieSlideProgress,
      @NonNull LottieAnimationView lottieSlidePrompt, @NonNull RecyclerView rvResult,
      @NonNull ShapeText tvAccept, @NonNull TextView viewTouch) {
    this.rootView = rootView;
    this.consCard = consCard;
    this.consImage = consImage;
    this.consOpenAnima = consOpenAnima;
    this.consResultData = consResultData;
    this.flCard = flCard;
    this.ivAdvanced = ivAdvanced;
    this.ivBg = ivBg;
    this.ivBottom = ivBottom;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.ivCard3 = ivCard3;
    this.ivCard4 = ivCard4;
    this.ivCard5 = ivCard5;
    this.ivClickPrompt = ivClickPrompt;
    this.ivCommon = ivCommon;
    this.ivImage = ivImage;
    this.ivJumpAnim = ivJumpAnim;
    this.ivNew = ivNew;
    this.ivShandian = ivShandian;
    this.ivSlidePrompt = ivSlidePrompt;
    this.ivTitle = ivTitle;
    this.ivTop = ivTop;
    this.llLevel = llLevel;
    this.lottieCover = lottieCover;
    this.lottieLightBeam = lottieLightBeam;
    this.lottieSlideProgress = lottieSlideProgress;
    this.lottieSlidePrompt = lottieSlidePrompt;
    this.rvResult = rvResult;
    this.tvAccept = tvAccept;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root passed to bind, so showing it displays every view the fields point to.
    return rootView;
  }

  @NonNull
  public static DialogOpenResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent LayoutParams are built for the root and the returned
    // view is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching because inflate would otherwise return the parent, not
    // the new view; adding root separately keeps bind working on the inflated layout.
    View root = inflater.inflate(R.layout.dialog_open_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.cons_card;
      ConstraintLayout consCard = ViewBindings.findChildViewById(rootView, id);
      if (consCard == null) {
        break missingId;
      }

      id = R.id.cons_image;
      ConstraintLayout consImage = ViewBindings.findChildViewById(rootView, id);
      if (consImage == null) {
        break missingId;
      }

      id = R.id.cons_open_anima;
      ConstraintLayout consOpenAnima = ViewBindings.findChildViewById(rootView, id);
      if (consOpenAnima == null) {
        break missingId;
      }

      id = R.id.cons_result_data;
      ConstraintLayout consResultData = ViewBindings.findChildViewById(rootView, id);
      if (consResultData == null) {
        break missingId;
      }

      id = R.id.fl_card;
      FrameLayout flCard = ViewBindings.findChildViewById(rootView, id);
      if (flCard == null) {
        break missingId;
      }

      id = R.id.iv_advanced;
      ImageView ivAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvanced == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_card1;
      ImageView ivCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard1 == null) {
        break missingId;
      }

      id = R.id.iv_card2;
      ImageView ivCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard2 == null) {
        break missingId;
      }

      id = R.id.iv_card3;
      ImageView ivCard3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard3 == null) {
        break missingId;
      }

      id = R.id.iv_card4;
      ImageView ivCard4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard4 == null) {
        break missingId;
      }

      id = R.id.iv_card5;
      ImageView ivCard5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard5 == null) {
        break missingId;
      }

      id = R.id.iv_click_prompt;
      ImageView ivClickPrompt = ViewBindings.findChildViewById(rootView, id);
      if (ivClickPrompt == null) {
        break missingId;
      }

      id = R.id.iv_common;
      ImageView ivCommon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommon == null) {
        break missingId;
      }

      // R.id.iv_image is the same id constant the exchange dialog binding looks up; the two do not
      // clash because each search only covers the rootView given to that bind.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_jump_anim;
      ImageView ivJumpAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivJumpAnim == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.iv_shandian;
      ImageView ivShandian = ViewBindings.findChildViewById(rootView, id);
      if (ivShandian == null) {
        break missingId;
      }

      id = R.id.iv_slide_prompt;
      ImageView ivSlidePrompt = ViewBindings.findChildViewById(rootView, id);
      if (ivSlidePrompt == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.lottie_cover;
      LottieAnimationView lottieCover = ViewBindings.findChildViewById(rootView, id);
      if (lottieCover == null) {
        break missingId;
      }

      id = R.id.lottie_light_beam;
      LottieAnimationView lottieLightBeam = ViewBindings.findChildViewById(rootView, id);
      if (lottieLightBeam == null) {
        break missingId;
      }

      id = R.id.lottie_slide_progress;
      LottieAnimationView lottieSlideProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottieSlideProgress == null) {
        break missingId;
      }

      id = R.id.lottie_slide_prompt;
      LottieAnimationView lottieSlidePrompt = ViewBindings.findChildViewById(rootView, id);
      if (lottieSlidePrompt == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      ShapeText tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.view_touch;
      TextView viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // The cast runs only after all 30 children are found, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      return new DialogOpenResultBinding((ConstraintLayout) rootView, consCard, consImage,
          consOpenAnima, consResultData, flCard, ivAdvanced, ivBg, ivBottom, ivCard1, ivCard2,
          ivCard3, ivCard4, ivCard5, ivClickPrompt, ivCommon, ivImage, ivJumpAnim, ivNew, ivShandian,
          ivSlidePrompt, ivTitle, ivTop, llLevel, lottieCover, lottieLightBeam, lottieSlideProgress,
          lottieSlidePrompt, rvResult, tvAccept, viewTouch);
    }
    // getResourceName maps the int id back to its package:type/entry name, so a missing
    // lottie_cover yields a message ending in id/lottie_cover instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
