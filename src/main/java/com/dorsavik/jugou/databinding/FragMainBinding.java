/*
 * Binds the views of the frag_main layout to typed fields, so callers can reach each view without
 * looking it up again. Either inflate overload builds the view tree from R.layout.frag_main and
 * hands its root to bind. bind looks up nineteen child IDs in a fixed order and passes the results
 * to the private constructor. bind can also be called on its own for a root that was inflated
 * elsewhere. Every field is final and set once, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.util.GifHomeHeader;
import com.dorsavik.jugou.view.AutoToolbar;
import com.dorsavik.jugou.view.CusRefreshLayout;
import com.dorsavik.jugou.view.HomeAppbar;
import com.dorsavik.jugou.view.LoopViewPager;
import com.dorsavik.jugou.view.ShapeText;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragMainBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the View return type of
   * ViewBinding.getRoot to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeAppbar appBarLayout;

  @NonNull
  public final LoopViewPager banner;

  @NonNull
  public final ConstraintLayout bannerFrame;

  @NonNull
  public final MagicIndicator bannerIndicator;

  @NonNull
  public final View bgBanner;

  @NonNull
  public final MagicIndicator categoryIndicator;

  @NonNull
  public final ConstraintLayout clSeckill;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivSeckill1;

  @NonNull
  public final ImageView ivSeckill2;

  @NonNull
  public final ImageView ivSeckill3;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final GifHomeHeader refreshHeader;

  @NonNull
  public final RecyclerView rvAction;

  @NonNull
  public final CusRefreshLayout swipeLayout;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final ShapeText tvDot;

  @NonNull
  public final View viewTop;

  @NonNull
  public final ViewPager vp;

  /**
   * Private, so bind is the only way to build an instance. The arguments must come in field order:
   * several share a type (the three seckill ImageViews, the two MagicIndicators, the two plain
   * Views), so a swap would still compile but wire the wrong view.
   */
  private FragMainBinding(@NonNull ConstraintLayout rootView, @NonNull HomeAppbar appBarLayout,
      @NonNull LoopViewPager banner, @NonNull ConstraintLayout bannerFrame,
      @NonNull MagicIndicator bannerIndicator, @NonNull View bgBanner,
      @NonNull MagicIndicator categoryIndicator, @NonNull ConstraintLayout clSeckill,
      @NonNull ImageView ivMsg, @NonNull ImageView ivSeckill1, @NonNull ImageView ivSeckill2,
      @NonNull ImageView ivSeckill3, @NonNull ImageView ivTitle,
      @NonNull GifHomeHeader refreshHeader, @NonNull RecyclerView rvAction,
      @NonNull CusRefreshLayout swipeLayout, @NonNull AutoToolbar toolbar, @NonNull ShapeText tvDot,
      @NonNull View viewTop, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.bannerFrame = bannerFrame;
    this.bannerIndicator = bannerIndicator;
    this.bgBanner = bgBanner;
    this.categoryIndicator = categoryIndicator;
    this.clSeckill = clSeckill;
    this.ivMsg = ivMsg;
    this.ivSeckill1 = ivSeckill1;
    this.ivSeckill2 = ivSeckill2;
    this.ivSeckill3 = ivSeckill3;
    this.ivTitle = ivTitle;
    this.refreshHeader = refreshHeader;
    this.rvAction = rvAction;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
    this.tvDot = tvDot;
    this.viewTop = viewTop;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false, passing parent only so the root gets matching
    // layout params. An attaching inflate would return the parent instead, but this way bind
    // always receives the layout's own root; any attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.frag_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required child is absent, so an ID removed from or renamed in the layout
    // fails here, at inflate time.
    return bind(root);
  }

  @NonNull
  public static FragMainBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's resource ID.
    int id;
    // Each step stores its ID in id before looking the view up and breaks out on null. The first
    // missing view in this order is the one reported, and the views after it are never checked.
    missingId: {
      // R.id names keep the layout's own spelling, camelCase for some and snake_case for others,
      // while the fields are all camelCase. Renaming an ID in the layout breaks compilation here
      // until the matching line is changed.
      id = R.id.appBarLayout;
      HomeAppbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      LoopViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_frame;
      ConstraintLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (bannerFrame == null) {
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

      id = R.id.category_indicator;
      MagicIndicator categoryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (categoryIndicator == null) {
        break missingId;
      }

      id = R.id.cl_seckill;
      ConstraintLayout clSeckill = ViewBindings.findChildViewById(rootView, id);
      if (clSeckill == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_seckill_1;
      ImageView ivSeckill1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSeckill1 == null) {
        break missingId;
      }

      id = R.id.iv_seckill_2;
      ImageView ivSeckill2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSeckill2 == null) {
        break missingId;
      }

      id = R.id.iv_seckill_3;
      ImageView ivSeckill3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSeckill3 == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      GifHomeHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.rv_action;
      RecyclerView rvAction = ViewBindings.findChildViewById(rootView, id);
      if (rvAction == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      CusRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      ShapeText tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view.
      return new FragMainBinding((ConstraintLayout) rootView, appBarLayout, banner, bannerFrame,
          bannerIndicator, bgBanner, categoryIndicator, clSeckill, ivMsg, ivSeckill1, ivSeckill2,
          ivSeckill3, ivTitle, refreshHeader, rvAction, swipeLayout, toolbar, tvDot, viewTop, vp);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry. For
    // example, if the banner lookup failed, id holds R.id.banner and the name ends in id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the name rather than the raw integer points straight at the view that has to be
    // restored in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
