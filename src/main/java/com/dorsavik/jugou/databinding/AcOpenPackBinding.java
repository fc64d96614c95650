/*
 * Binds the 24 required views of ac_open_pack, including a CircularProgressBar, a TickerView, two
 * ShapeView dots, a ComposeTextView and a ViewPager2. inflate builds the layout and passes its
 * root to bind, which looks up one id after another from cpb_exp to vp_card and calls the private
 * constructor only after every one is found. A missing id stops the search there and is named in a
 * NullPointerException. A found view of the wrong class fails its typed assignment with
 * ClassCastException, so a layout change breaks at bind time rather than at a field's first use.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CircularProgressBar;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.ShapeView;
import com.robinhood.ticker.TickerView;

/**
 * Holds the views of ac_open_pack. Every field is set once, by bind, and is never null after
 * that.
 */
public final class AcOpenPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a CircularProgressBar or a subclass, or bind throws ClassCastException when assigning
   * it.
   */
  @NonNull
  public final CircularProgressBar cpbExp;

  /**
   * The eleven ImageView fields, ivAvatar through ivTask, accept any ImageView subclass.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivFm;

  @NonNull
  public final ImageView ivIllustrated;

  @NonNull
  public final ImageView ivIllustratedBg;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivQueue;

  @NonNull
  public final ImageView ivTask;

  /**
   * A plain android ProgressBar; bind does not require any subclass.
   */
  @NonNull
  public final ProgressBar progressTime;

  /**
   * svIllustratedDot and svTaskDot are separate ids, each looked up and null-checked on its own.
   */
  @NonNull
  public final ShapeView svIllustratedDot;

  @NonNull
  public final ShapeView svTaskDot;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Typed as the ticker library's TickerView although its name starts like the text views; a view
   * of another class under tv_diamond fails bind with ClassCastException.
   */
  @NonNull
  public final TickerView tvDiamond;

  @NonNull
  public final TextView tvExchange;

  /**
   * Declared as ComposeTextView, so callers get that class's own methods without casting.
   */
  @NonNull
  public final ComposeTextView tvIllustratedCount;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvSeriesName;

  /**
   * Declared as plain View, so any kind of view with id v_lq_touch passes bind.
   */
  @NonNull
  public final View vLqTouch;

  @NonNull
  public final ViewPager2 vpCard;

  /**
   * Takes the root plus 24 views in the same order bind finds them; private, so bind is the only
   * caller and the arguments are already non-null.
   */
  private AcOpenPackBinding(@NonNull ConstraintLayout rootView, @NonNull CircularProgressBar cpbExp,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivBlur,
      @NonNull ImageView ivCenter, @NonNull ImageView ivDiamond, @NonNull ImageView ivFm,
      @NonNull ImageView ivIllustrated, @NonNull ImageView ivIllustratedBg,
      @NonNull ImageView ivOpen, @NonNull ImageView ivQueue, @NonNull ImageView ivTask,
      @NonNull ProgressBar progressTime, @NonNull ShapeView svIllustratedDot,
      @NonNull ShapeView svTaskDot, @NonNull TextView tvCountdown, @NonNull TickerView tvDiamond,
      @NonNull TextView tvExchange, @NonNull ComposeTextView tvIllustratedCount,
      @NonNull TextView tvLevel, @NonNull TextView tvNick, @NonNull TextView tvSeriesName,
      @NonNull View vLqTouch, @NonNull ViewPager2 vpCard) {
    this.rootView = rootView;
    this.cpbExp = cpbExp;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBlur = ivBlur;
    this.ivCenter = ivCenter;
    this.ivDiamond = ivDiamond;
    this.ivFm = ivFm;
    this.ivIllustrated = ivIllustrated;
    this.ivIllustratedBg = ivIllustratedBg;
    this.ivOpen = ivOpen;
    this.ivQueue = ivQueue;
    this.ivTask = ivTask;
    this.progressTime = progressTime;
    this.svIllustratedDot = svIllustratedDot;
    this.svTaskDot = svTaskDot;
    this.tvCountdown = tvCountdown;
    this.tvDiamond = tvDiamond;
    this.tvExchange = tvExchange;
    this.tvIllustratedCount = tvIllustratedCount;
    this.tvLevel = tvLevel;
    this.tvNick = tvNick;
    this.tvSeriesName = tvSeriesName;
    this.vLqTouch = vLqTouch;
    this.vpCard = vpCard;
  }

  /**
   * Returns the ConstraintLayout bind was given, the same view inflate produced.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcOpenPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is inflated without parent layout
    // params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcOpenPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ac_open_pack root itself, which bind needs; a
    // non-null parent supplies layout params only.
    View root = inflater.inflate(R.layout.ac_open_pack, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcOpenPackBinding bind(@NonNull View rootView) {
    // Always set before a lookup, so once the block is left by break it holds the first id that
    // found no view.
    int id;
    missingId: {
      // Lookups run in this fixed order; when two ids are missing, only the earlier one, such as
      // cpb_exp ahead of iv_avatar, is reported.
      id = R.id.cpb_exp;
      CircularProgressBar cpbExp = ViewBindings.findChildViewById(rootView, id);
      if (cpbExp == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_fm;
      ImageView ivFm = ViewBindings.findChildViewById(rootView, id);
      if (ivFm == null) {
        break missingId;
      }

      id = R.id.iv_illustrated;
      ImageView ivIllustrated = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustrated == null) {
        break missingId;
      }

      id = R.id.iv_illustrated_bg;
      ImageView ivIllustratedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustratedBg == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.iv_queue;
      ImageView ivQueue = ViewBindings.findChildViewById(rootView, id);
      if (ivQueue == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.progress_time;
      ProgressBar progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.sv_illustrated_dot;
      ShapeView svIllustratedDot = ViewBindings.findChildViewById(rootView, id);
      if (svIllustratedDot == null) {
        break missingId;
      }

      id = R.id.sv_task_dot;
      ShapeView svTaskDot = ViewBindings.findChildViewById(rootView, id);
      if (svTaskDot == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      // Generic lookup: the cast to TickerView happens on this assignment, so a wrong view class
      // fails here, not in the null check.
      TickerView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_illustrated_count;
      ComposeTextView tvIllustratedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIllustratedCount == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_series_name;
      TextView tvSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesName == null) {
        break missingId;
      }

      id = R.id.v_lq_touch;
      View vLqTouch = ViewBindings.findChildViewById(rootView, id);
      if (vLqTouch == null) {
        break missingId;
      }

      id = R.id.vp_card;
      // vp_card is the last lookup; reaching the constructor below means all 24 views were found.
      ViewPager2 vpCard = ViewBindings.findChildViewById(rootView, id);
      if (vpCard == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, else ClassCastException after
      // all lookups succeeded.
      return new AcOpenPackBinding((ConstraintLayout) rootView, cpbExp, ivAvatar, ivBack, ivBlur,
          ivCenter, ivDiamond, ivFm, ivIllustrated, ivIllustratedBg, ivOpen, ivQueue, ivTask, progressTime, svIllustratedDot, svTaskDot, tvCountdown, tvDiamond, tvExchange, tvIllustratedCount, tvLevel, tvNick, tvSeriesName, vLqTouch, vpCard);
    }
    // Only reached via break. Example: if iv_back is the first absent view, id equals R.id.iv_back
    // and the message names that resource as package:id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so a caller never gets a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
