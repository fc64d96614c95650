/*
 * Binds the fr_zzshang layout, exposing its root and eleven named descendants as public final
 * fields: an indicator, containers, images, a Lottie animation view, a custom swipe-refresh
 * layout, a custom toolbar, text views, a plain view and a ViewPager. Both inflate overloads
 * create the tree and delegate to bind, which looks up each id in a fixed order and builds the
 * instance only when all eleven are found. The first missing id stops the chain and is reported by
 * resource name, so a layout edit that drops or renames any of these views fails at bind time
 * rather than later at use.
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
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.AutoToolbar;
import com.dorsavik.jugou.view.MySwipeRefreshLayout;
import com.dorsavik.jugou.view.ShapeText;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A view binding class for the layout {@code fr_zzshang.xml}.
 *
 * <p>The {@link #bind} and {@link #inflate} methods can be used to get instances of this class.
 */
@SuppressWarnings("unused")
public final class FrZzshangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MagicIndicator categoryIndicator;

  @NonNull
  public final ConstraintLayout clGold;

  @NonNull
  public final ConstraintLayout clIndicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView ivGoldIcon;

  @NonNull
  public final MySwipeRefreshLayout swipeLayout;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final ShapeText tvGoldNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTop;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this constructor, after checking each argument for null, so every public field
   * is non-null for the life of the instance.
   */
  private FrZzshangBinding(@NonNull ConstraintLayout root,
      @NonNull MagicIndicator categoryIndicator, @NonNull ConstraintLayout clGold,
      @NonNull ConstraintLayout clIndicator, @NonNull ImageView ivBack,
      @NonNull LottieAnimationView ivGoldIcon, @NonNull MySwipeRefreshLayout swipeLayout,
      @NonNull AutoToolbar toolbar, @NonNull ShapeText tvGoldNum, @NonNull TextView tvTitle,
      @NonNull View viewTop, @NonNull ViewPager viewpager) {
    this.root = root;
    this.categoryIndicator = categoryIndicator;
    this.clGold = clGold;
    this.clIndicator = clIndicator;
    this.ivBack = ivBack;
    this.ivGoldIcon = ivGoldIcon;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
    this.tvGoldNum = tvGoldNum;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrZzshangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrZzshangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; the tree is attached only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fr_zzshang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrZzshangBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was
    // missing.
    missingId: {
      id = R.id.category_indicator;
      // The lookup's generic result is cast on assignment, so a view with this id but another
      // class throws ClassCastException instead of returning null.
      MagicIndicator categoryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (categoryIndicator == null) {
        break missingId;
      }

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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_gold_icon;
      LottieAnimationView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldIcon == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top;
      // Typed as a plain View, so any widget class with this id passes.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new FrZzshangBinding((ConstraintLayout) rootView, categoryIndicator, clGold,
          clIndicator, ivBack, ivGoldIcon, swipeLayout, toolbar, tvGoldNum, tvTitle, viewTop,
          viewpager);
    }
    // Lookups run in declaration order. If both cl_gold and toolbar were missing, the message
    // would name only cl_gold, the second check, ending in :id/cl_gold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
