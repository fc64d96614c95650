/*
 * Binds the views of the dialog_open_pack_guide layout, made of buttons, nested ConstraintLayout
 * groups, tip images, a Space and counters, to typed final fields. The inflate overloads create
 * the tree from that layout and pass the root to bind. bind resolves every required child by id in
 * a fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names it. Otherwise it builds one immutable instance holding the root and the children; getRoot
 * returns that root for display.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

public final class DialogOpenPackGuideBinding implements ViewBinding {
  /**
   * Exposed only through getRoot so that the ViewBinding contract is the single way to reach the
   * top-level container.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnIllustrated;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Button btnTask;

  /**
   * A nested ConstraintLayout; bind finds it and everything inside it by searching the whole
   * subtree under the root, so its children need no separate binding.
   */
  @NonNull
  public final ConstraintLayout consDiamond;

  /**
   * The five guide groups are separate containers bound individually, so each one must exist in
   * the layout under its own id or bind fails.
   */
  @NonNull
  public final ConstraintLayout groupGuide1;

  @NonNull
  public final ConstraintLayout groupGuide2;

  @NonNull
  public final ConstraintLayout groupGuide3;

  @NonNull
  public final ConstraintLayout groupGuide4;

  @NonNull
  public final ConstraintLayout groupGuide5;

  @NonNull
  public final ImageView iv1Image;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivExchangeTip;

  @NonNull
  public final ImageView ivGuide1Tip;

  @NonNull
  public final ImageView ivGuide2Tip;

  @NonNull
  public final ImageView ivGuide3Tip;

  @NonNull
  public final ImageView ivGuide4Tip;

  @NonNull
  public final ImageView ivIllustratedTip;

  @NonNull
  public final ImageView ivJump;

  @NonNull
  public final ImageView ivOpenTip;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final ImageView ivProgressTip;

  @NonNull
  public final ImageView ivTaskTip;

  /**
   * A Space is bound like any other view, so removing it from the layout makes bind throw even
   * though it draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvExchange;

  /**
   * Private, so the only way to get an instance is through bind, after each argument has been
   * checked for null. Adding a view means changing this signature, the fields and the lookup chain
   * together.
   */
  private DialogOpenPackGuideBinding(@NonNull ConstraintLayout root, @NonNull Button btnIllustrated,
      @NonNull Button btnOpen, @NonNull Button btnTask, @NonNull ConstraintLayout consDiamond,
      @NonNull ConstraintLayout groupGuide1, @NonNull ConstraintLayout groupGuide2,
      @NonNull ConstraintLayout groupGuide3, @NonNull ConstraintLayout groupGuide4,
      @NonNull ConstraintLayout groupGuide5, @NonNull ImageView iv1Image,
      @NonNull ImageView ivDiamond, @NonNull ImageView ivExchangeTip,
      @NonNull ImageView ivGuide1Tip, @NonNull ImageView ivGuide2Tip,
      @NonNull ImageView ivGuide3Tip, @NonNull ImageView ivGuide4Tip,
      @NonNull ImageView ivIllustratedTip, @NonNull ImageView ivJump, @NonNull ImageView ivOpenTip,
      @NonNull ImageView ivProgress, @NonNull ImageView ivProgressTip,
      @NonNull ImageView ivTaskTip, @NonNull Space space, @NonNull TextView tvCount,
      @NonNull TextView tvDiamond, @NonNull TextView tvExchange) {
    this.root = root;
    this.btnIllustrated = btnIllustrated;
    this.btnOpen = btnOpen;
    this.btnTask = btnTask;
    this.consDiamond = consDiamond;
    this.groupGuide1 = groupGuide1;
    this.groupGuide2 = groupGuide2;
    this.groupGuide3 = groupGuide3;
    this.groupGuide4 = groupGuide4;
    this.groupGuide5 = groupGuide5;
    this.iv1Image = iv1Image;
    this.ivDiamond = ivDiamond;
    this.ivExchangeTip = ivExchangeTip;
    this.ivGuide1Tip = ivGuide1Tip;
    this.ivGuide2Tip = ivGuide2Tip;
    this.ivGuide3Tip = ivGuide3Tip;
    this.ivGuide4Tip = ivGuide4Tip;
    this.ivIllustratedTip = ivIllustratedTip;
    this.ivJump = ivJump;
    this.ivOpenTip = ivOpenTip;
    this.ivProgress = ivProgress;
    this.ivProgressTip = ivProgressTip;
    this.ivTaskTip = ivTaskTip;
    this.space = space;
    this.tvCount = tvCount;
    this.tvDiamond = tvDiamond;
    this.tvExchange = tvExchange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogOpenPackGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: no parent is given, so the root gets no container layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenPackGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the call returns the layout's root; the parent, when given, only
    // supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_open_pack_guide, parent, false);
    if (attachToParent) {
      // Manual attach; a true flag with a null parent fails here with NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenPackGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block: each lookup stores its id first, so a break leaves id pointing at the view
    // that was missing. Falling out of the block therefore means failure, and the return inside is
    // reached only after all lookups succeed.
    missingId: {
      id = R.id.btn_illustrated;
      Button btnIllustrated = ViewBindings.findChildViewById(rootView, id);
      if (btnIllustrated == null) {
        break missingId;
      }

      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_task;
      Button btnTask = ViewBindings.findChildViewById(rootView, id);
      if (btnTask == null) {
        break missingId;
      }

      id = R.id.cons_diamond;
      ConstraintLayout consDiamond = ViewBindings.findChildViewById(rootView, id);
      if (consDiamond == null) {
        break missingId;
      }

      // Lookups into the guide groups follow field order, so when several ids are absent, the
      // reported one is the earliest in this sequence, e.g. group_guide_1 before iv_guide1_tip.
      id = R.id.group_guide_1;
      ConstraintLayout groupGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (groupGuide1 == null) {
        break missingId;
      }

      id = R.id.group_guide_2;
      ConstraintLayout groupGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (groupGuide2 == null) {
        break missingId;
      }

      id = R.id.group_guide_3;
      ConstraintLayout groupGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (groupGuide3 == null) {
        break missingId;
      }

      id = R.id.group_guide_4;
      ConstraintLayout groupGuide4 = ViewBindings.findChildViewById(rootView, id);
      if (groupGuide4 == null) {
        break missingId;
      }

      id = R.id.group_guide_5;
      ConstraintLayout groupGuide5 = ViewBindings.findChildViewById(rootView, id);
      if (groupGuide5 == null) {
        break missingId;
      }

      id = R.id.iv_1_image;
      ImageView iv1Image = ViewBindings.findChildViewById(rootView, id);
      if (iv1Image == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_exchange_tip;
      ImageView ivExchangeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeTip == null) {
        break missingId;
      }

      id = R.id.iv_guide1_tip;
      ImageView ivGuide1Tip = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide1Tip == null) {
        break missingId;
      }

      id = R.id.iv_guide2_tip;
      ImageView ivGuide2Tip = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide2Tip == null) {
        break missingId;
      }

      id = R.id.iv_guide3_tip;
      ImageView ivGuide3Tip = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide3Tip == null) {
        break missingId;
      }

      id = R.id.iv_guide4_tip;
      ImageView ivGuide4Tip = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide4Tip == null) {
        break missingId;
      }

      id = R.id.iv_illustrated_tip;
      ImageView ivIllustratedTip = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustratedTip == null) {
        break missingId;
      }

      id = R.id.iv_jump;
      ImageView ivJump = ViewBindings.findChildViewById(rootView, id);
      if (ivJump == null) {
        break missingId;
      }

      id = R.id.iv_open_tip;
      ImageView ivOpenTip = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenTip == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.iv_progress_tip;
      ImageView ivProgressTip = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressTip == null) {
        break missingId;
      }

      id = R.id.iv_task_tip;
      ImageView ivTaskTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskTip == null) {
        break missingId;
      }

      // Looked up by the id named space like every other entry; a null result aborts the whole
      // binding.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind receives a root of another
      // type, such as a view from a different layout.
      return new DialogOpenPackGuideBinding((ConstraintLayout) rootView, btnIllustrated, btnOpen,
          btnTask, consDiamond, groupGuide1, groupGuide2, groupGuide3, groupGuide4, groupGuide5,
          iv1Image, ivDiamond, ivExchangeTip, ivGuide1Tip, ivGuide2Tip, ivGuide3Tip, ivGuide4Tip,
          ivIllustratedTip, ivJump, ivOpenTip, ivProgress, ivProgressTip, ivTaskTip, space, tvCount,
          tvDiamond, tvExchange);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers never get a binding
    // with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
