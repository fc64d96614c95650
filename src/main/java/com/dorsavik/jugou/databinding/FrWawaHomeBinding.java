/*
 * Binds the fr_wawa_home layout, a ConstraintLayout root whose sixteen descendants are looked up
 * by id and exposed as final fields. They include a ViewPager, a MagicIndicator, a
 * LottieAnimationView, a MySwipeRefreshLayout and an AutoToolbar. Both inflate overloads build the
 * tree and hand it to bind, which resolves and null-checks each child in a fixed order and calls
 * the private constructor only when all sixteen are present. A missing id throws a
 * NullPointerException naming that id, so callers get either a fully populated binding or none.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.AutoToolbar;
import com.dorsavik.jugou.view.MySwipeRefreshLayout;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.WelfareView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FrWawaHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clGold, clIndicator and consRedpackageBack are ConstraintLayouts nested under the root; the
   * root itself stays private and is reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout clGold;

  @NonNull
  public final ConstraintLayout clIndicator;

  @NonNull
  public final ConstraintLayout consRedpackageBack;

  @NonNull
  public final MagicIndicator homeCategory;

  /**
   * Typed LottieAnimationView, so the view under iv_gold_icon must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView ivGoldIcon;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivWawaCenter;

  @NonNull
  public final ShapeText stMessageCount;

  @NonNull
  public final MySwipeRefreshLayout swipeLayout;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final ShapeText tvGoldNum;

  @NonNull
  public final WelfareView vWelfrare;

  /**
   * viewTop is typed as plain View, so the lookup accepts any view class under view_top.
   */
  @NonNull
  public final View viewTop;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Takes the root and all sixteen children in the order bind resolves them; only bind calls it.
   */
  private FrWawaHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGold, @NonNull ConstraintLayout clIndicator,
      @NonNull ConstraintLayout consRedpackageBack, @NonNull MagicIndicator homeCategory,
      @NonNull LottieAnimationView ivGoldIcon, @NonNull ImageView ivMsg,
      @NonNull ImageView ivSearch, @NonNull ImageView ivTitle, @NonNull ImageView ivWawaCenter,
      @NonNull ShapeText stMessageCount, @NonNull MySwipeRefreshLayout swipeLayout,
      @NonNull AutoToolbar toolbar, @NonNull ShapeText tvGoldNum, @NonNull WelfareView vWelfrare,
      @NonNull View viewTop, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.clGold = clGold;
    this.clIndicator = clIndicator;
    this.consRedpackageBack = consRedpackageBack;
    this.homeCategory = homeCategory;
    this.ivGoldIcon = ivGoldIcon;
    this.ivMsg = ivMsg;
    this.ivSearch = ivSearch;
    this.ivTitle = ivTitle;
    this.ivWawaCenter = ivWawaCenter;
    this.stMessageCount = stMessageCount;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
    this.tvGoldNum = tvGoldNum;
    this.vWelfrare = vWelfrare;
    this.viewTop = viewTop;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrWawaHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and layout params from its XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWawaHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the fr_wawa_home root itself, which bind requires;
    // a parent still provides layout params, and addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.fr_wawa_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrWawaHomeBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so breaking out of this block leaves id equal to the
    // first view that was not found. The order here, cl_gold first and viewpager last, sets which
    // id is reported: a layout lacking both toolbar and viewpager reports toolbar.
    missingId: {
      id = R.id.cl_gold;
      ConstraintLayout clGold = ViewBindings.findChildViewById(rootView, id);
      if (clGold == null) {
        break missingId;
      }

      id = R.id.cl_indicator;
      ConstraintLayout clIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clIndicator == null) {
        break missingId;
      }

      id = R.id.cons_redpackage_back;
      ConstraintLayout consRedpackageBack = ViewBindings.findChildViewById(rootView, id);
      if (consRedpackageBack == null) {
        break missingId;
      }

      id = R.id.home_category;
      MagicIndicator homeCategory = ViewBindings.findChildViewById(rootView, id);
      if (homeCategory == null) {
        break missingId;
      }

      id = R.id.iv_gold_icon;
      LottieAnimationView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldIcon == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_wawa_center;
      ImageView ivWawaCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivWawaCenter == null) {
        break missingId;
      }

      id = R.id.st_message_count;
      ShapeText stMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (stMessageCount == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      MySwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_gold_num;
      ShapeText tvGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.v_welfrare;
      WelfareView vWelfrare = ViewBindings.findChildViewById(rootView, id);
      if (vWelfrare == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast fails unless the inflated root is a ConstraintLayout.
      return new FrWawaHomeBinding((ConstraintLayout) rootView, clGold, clIndicator,
          consRedpackageBack, homeCategory, ivGoldIcon, ivMsg, ivSearch, ivTitle, ivWawaCenter,
          stMessageCount, swipeLayout, toolbar, tvGoldNum, vWelfrare, viewTop, viewpager);
    }
    // Only reached through a break; the resource name makes the exception identify the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
