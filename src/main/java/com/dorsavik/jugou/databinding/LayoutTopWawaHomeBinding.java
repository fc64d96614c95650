/*
 * Binds the views of the layout_top_wawa_home layout to typed, non-null fields, so callers can
 * reach each child without doing their own lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind searches the tree for every required id in a fixed order, then
 * either builds the binding with all references or throws, naming the first id it could not find.
 * The root must be a ConstraintLayout and is returned by getRoot; the other references are public
 * final fields set once in the private constructor. Nothing is cached between calls, so each
 * inflate or bind does a full lookup and returns a new instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.LoopViewPager;
import com.dorsavik.jugou.view.ShapeText;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances never change: every reference is final and assigned once, so a binding stays tied to
 * the one view tree it was built from.
 */
public final class LayoutTopWawaHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot, so the ViewBinding
   * contract returns the concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below refers to a descendant of rootView that bind found under the matching
   * R.id. None can be null, because bind throws before the constructor runs if any lookup fails.
   */
  @NonNull
  public final LoopViewPager banner;

  @NonNull
  public final MagicIndicator bannerIndicator;

  @NonNull
  public final View bgBanner;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ConstraintLayout clSign;

  @NonNull
  public final ConstraintLayout clZzs;

  @NonNull
  public final ComposeTextView ctvSignOne;

  @NonNull
  public final ComposeTextView ctvSignTwo;

  @NonNull
  public final ImageView ivJiantou;

  @NonNull
  public final ImageView ivJiantou2;

  @NonNull
  public final ImageView ivSignBot;

  @NonNull
  public final ImageView ivSignOne;

  @NonNull
  public final ImageView ivSignTitle;

  @NonNull
  public final ImageView ivSignTop;

  @NonNull
  public final ImageView ivSignTwo;

  @NonNull
  public final RecyclerView rvAction;

  @NonNull
  public final RecyclerView rvSignDoll;

  @NonNull
  public final RecyclerView rvSignHb;

  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final RecyclerView rvZzs;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceBot;

  @NonNull
  public final Space spaceZzs;

  @NonNull
  public final ShapeText stSignHour;

  @NonNull
  public final ShapeText stSignMin;

  @NonNull
  public final ShapeText stSignSeconds;

  @NonNull
  public final ShapeText svSignOne;

  @NonNull
  public final ShapeText svSignTwo;

  @NonNull
  public final TextView tvSignDollTip;

  @NonNull
  public final TextView tvSignDollTitle;

  @NonNull
  public final TextView tvSignHbTip;

  @NonNull
  public final TextView tvSignHbTitle;

  @NonNull
  public final TextView tvTopicDesc;

  @NonNull
  public final TextView tvZzs;

  @NonNull
  public final TextView tvZzsDesc;

  @NonNull
  public final View vSignMore;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private, so bind is the only way to build an instance, which means every argument has already
   * passed its null check. Arguments are assigned in the same order as the field declarations.
   */
  private LayoutTopWawaHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LoopViewPager banner,
      @NonNull MagicIndicator bannerIndicator, @NonNull View bgBanner, @NonNull CusImageView civImg,
      @NonNull ConstraintLayout clSign, @NonNull ConstraintLayout clZzs,
      @NonNull ComposeTextView ctvSignOne, @NonNull ComposeTextView ctvSignTwo,
      @NonNull ImageView ivJiantou, @NonNull ImageView ivJiantou2, @NonNull ImageView ivSignBot,
      @NonNull ImageView ivSignOne, @NonNull ImageView ivSignTitle, @NonNull ImageView ivSignTop,
      @NonNull ImageView ivSignTwo, @NonNull RecyclerView rvAction,
      @NonNull RecyclerView rvSignDoll, @NonNull RecyclerView rvSignHb,
      @NonNull RecyclerView rvTopic, @NonNull RecyclerView rvZzs, @NonNull Space space,
      @NonNull Space spaceBot, @NonNull Space spaceZzs, @NonNull ShapeText stSignHour,
      @NonNull ShapeText stSignMin, @NonNull ShapeText stSignSeconds, @NonNull ShapeText svSignOne,
      @NonNull ShapeText svSignTwo, @NonNull TextView tvSignDollTip,
      @NonNull TextView tvSignDollTitle, @NonNull TextView tvSignHbTip,
      @NonNull TextView tvSignHbTitle, @NonNull TextView tvTopicDesc, @NonNull TextView tvZzs,
      @NonNull TextView tvZzsDesc, @NonNull View vSignMore, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    // Fields are only written here, which is what lets them all be final.
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.bgBanner = bgBanner;
    this.civImg = civImg;
    this.clSign = clSign;
    this.clZzs = clZzs;
    this.ctvSignOne = ctvSignOne;
    this.ctvSignTwo = ctvSignTwo;
    this.ivJiantou = ivJiantou;
    this.ivJiantou2 = ivJiantou2;
    this.ivSignBot = ivSignBot;
    this.ivSignOne = ivSignOne;
    this.ivSignTitle = ivSignTitle;
    this.ivSignTop = ivSignTop;
    this.ivSignTwo = ivSignTwo;
    this.rvAction = rvAction;
    this.rvSignDoll = rvSignDoll;
    this.rvSignHb = rvSignHb;
    this.rvTopic = rvTopic;
    this.rvZzs = rvZzs;
    this.space = space;
    this.spaceBot = spaceBot;
    this.spaceZzs = spaceZzs;
    this.stSignHour = stSignHour;
    this.stSignMin = stSignMin;
    this.stSignSeconds = stSignSeconds;
    this.svSignOne = svSignOne;
    this.svSignTwo = svSignTwo;
    this.tvSignDollTip = tvSignDollTip;
    this.tvSignDollTitle = tvSignDollTitle;
    this.tvSignHbTip = tvSignHbTip;
    this.tvSignHbTitle = tvSignHbTitle;
    this.tvTopicDesc = tvTopicDesc;
    this.tvZzs = tvZzs;
    this.tvZzsDesc = tvZzsDesc;
    this.vSignMore = vSignMore;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Returns the same ConstraintLayout on each call; add it to a parent yourself when inflate was
   * called without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static LayoutTopWawaHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, the only combination in which a missing
    // parent is harmless.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it;
   * inflate(inflater, null, true) throws a NullPointerException.
   */
  @NonNull
  public static LayoutTopWawaHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build the root's layout params from its
    // layout attributes without attaching it yet. Attaching happens below, so one code path serves
    // both cases.
    View root = inflater.inflate(R.layout.layout_top_wawa_home, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, after inflation is complete and before the views
      // are bound.
      parent.addView(root);
    }
    // bind does all the view lookups, so the inflate overloads and a direct bind call run the same
    // checks and fail the same way.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds this layout's ids. It checks the 40 child ids one by one and
   * throws on the first miss instead of collecting every missing id.
   */
  @NonNull
  public static LayoutTopWawaHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets break jump straight to the error path below while id still holds the
    // id just tried; reaching the return inside means every lookup succeeded.
    missingId: {
      // findChildViewById searches only the descendants of rootView, never rootView itself, and
      // returns null when rootView is not a ViewGroup. In that case this first check fails and the
      // error names banner.
      id = R.id.banner;
      // The result is typed by assignment, so a view found under this id but of another class
      // fails here with ClassCastException, not with the missing-view error.
      LoopViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      MagicIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.bg_banner;
      View bgBanner = ViewBindings.findChildViewById(rootView, id);
      if (bgBanner == null) {
        break missingId;
      }

      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.cl_sign;
      ConstraintLayout clSign = ViewBindings.findChildViewById(rootView, id);
      if (clSign == null) {
        break missingId;
      }

      id = R.id.cl_zzs;
      ConstraintLayout clZzs = ViewBindings.findChildViewById(rootView, id);
      if (clZzs == null) {
        break missingId;
      }

      id = R.id.ctv_sign_one;
      ComposeTextView ctvSignOne = ViewBindings.findChildViewById(rootView, id);
      if (ctvSignOne == null) {
        break missingId;
      }

      id = R.id.ctv_sign_two;
      ComposeTextView ctvSignTwo = ViewBindings.findChildViewById(rootView, id);
      if (ctvSignTwo == null) {
        break missingId;
      }

      id = R.id.iv_jiantou;
      ImageView ivJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivJiantou == null) {
        break missingId;
      }

      id = R.id.iv_jiantou2;
      ImageView ivJiantou2 = ViewBindings.findChildViewById(rootView, id);
      if (ivJiantou2 == null) {
        break missingId;
      }

      id = R.id.iv_sign_bot;
      ImageView ivSignBot = ViewBindings.findChildViewById(rootView, id);
      if (ivSignBot == null) {
        break missingId;
      }

      id = R.id.iv_sign_one;
      ImageView ivSignOne = ViewBindings.findChildViewById(rootView, id);
      if (ivSignOne == null) {
        break missingId;
      }

      id = R.id.iv_sign_title;
      ImageView ivSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSignTitle == null) {
        break missingId;
      }

      id = R.id.iv_sign_top;
      ImageView ivSignTop = ViewBindings.findChildViewById(rootView, id);
      if (ivSignTop == null) {
        break missingId;
      }

      id = R.id.iv_sign_two;
      ImageView ivSignTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivSignTwo == null) {
        break missingId;
      }

      id = R.id.rv_action;
      RecyclerView rvAction = ViewBindings.findChildViewById(rootView, id);
      if (rvAction == null) {
        break missingId;
      }

      id = R.id.rv_sign_doll;
      RecyclerView rvSignDoll = ViewBindings.findChildViewById(rootView, id);
      if (rvSignDoll == null) {
        break missingId;
      }

      id = R.id.rv_sign_hb;
      RecyclerView rvSignHb = ViewBindings.findChildViewById(rootView, id);
      if (rvSignHb == null) {
        break missingId;
      }

      id = R.id.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      id = R.id.rv_zzs;
      RecyclerView rvZzs = ViewBindings.findChildViewById(rootView, id);
      if (rvZzs == null) {
        break missingId;
      }

      // Order matters only for reporting: if both space and view_4 are absent, the exception names
      // space because it is checked first, and view_4 is reported only on a later run once space
      // exists.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_bot;
      Space spaceBot = ViewBindings.findChildViewById(rootView, id);
      if (spaceBot == null) {
        break missingId;
      }

      id = R.id.space_zzs;
      Space spaceZzs = ViewBindings.findChildViewById(rootView, id);
      if (spaceZzs == null) {
        break missingId;
      }

      id = R.id.st_sign_hour;
      ShapeText stSignHour = ViewBindings.findChildViewById(rootView, id);
      if (stSignHour == null) {
        break missingId;
      }

      id = R.id.st_sign_min;
      ShapeText stSignMin = ViewBindings.findChildViewById(rootView, id);
      if (stSignMin == null) {
        break missingId;
      }

      id = R.id.st_sign_seconds;
      ShapeText stSignSeconds = ViewBindings.findChildViewById(rootView, id);
      if (stSignSeconds == null) {
        break missingId;
      }

      id = R.id.sv_sign_one;
      ShapeText svSignOne = ViewBindings.findChildViewById(rootView, id);
      if (svSignOne == null) {
        break missingId;
      }

      id = R.id.sv_sign_two;
      ShapeText svSignTwo = ViewBindings.findChildViewById(rootView, id);
      if (svSignTwo == null) {
        break missingId;
      }

      id = R.id.tv_sign_doll_tip;
      TextView tvSignDollTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDollTip == null) {
        break missingId;
      }

      id = R.id.tv_sign_doll_title;
      TextView tvSignDollTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDollTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_hb_tip;
      TextView tvSignHbTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSignHbTip == null) {
        break missingId;
      }

      id = R.id.tv_sign_hb_title;
      TextView tvSignHbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignHbTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic_desc;
      TextView tvTopicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDesc == null) {
        break missingId;
      }

      id = R.id.tv_zzs;
      TextView tvZzs = ViewBindings.findChildViewById(rootView, id);
      if (tvZzs == null) {
        break missingId;
      }

      id = R.id.tv_zzs_desc;
      TextView tvZzsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvZzsDesc == null) {
        break missingId;
      }

      id = R.id.v_sign_more;
      View vSignMore = ViewBindings.findChildViewById(rootView, id);
      if (vSignMore == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Last required id; once this check passes, all 40 references are known to be non-null.
      id = R.id.view_4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a ConstraintLayout; any other root type
      // fails here with ClassCastException even though every child was found.
      return new LayoutTopWawaHomeBinding((ConstraintLayout) rootView, banner, bannerIndicator,
          bgBanner, civImg, clSign, clZzs, ctvSignOne, ctvSignTwo, ivJiantou, ivJiantou2, ivSignBot,
          ivSignOne, ivSignTitle, ivSignTop, ivSignTwo, rvAction, rvSignDoll, rvSignHb, rvTopic,
          rvZzs, space, spaceBot, spaceZzs, stSignHour, stSignMin, stSignSeconds, svSignOne,
          svSignTwo, tvSignDollTip, tvSignDollTitle, tvSignHbTip, tvSignHbTitle, tvTopicDesc, tvZzs,
          tvZzsDesc, vSignMore, view1, view2, view3, view4);
    }
    // Reached only through break, with id set to the failing lookup. getResourceName turns it into
    // package:type/entry form, for example ending in id/space, so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it, and a layout
    // mismatch shows up as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
