/*
 * Gives callers typed references to the views of the list_home_topic layout, so rows read fields
 * instead of repeating id lookups. Each inflate method ends in bind, and bind can also take a root
 * that is already inflated. bind looks up every required child in a fixed order and either builds
 * the holder from all of them or throws naming the first id it could not find, so an instance
 * never holds a missing view.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

public final class ListHomeTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGold;

  @NonNull
  public final ConstraintLayout clIcon;

  /**
   * This is the same object as rootView, made public; bind fills it by casting the root, not by an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivGoldIcon;

  @NonNull
  public final RoundedImageView ivMarket;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final Space spIcon;

  @NonNull
  public final TextView tvBaojia;

  @NonNull
  public final ShapeText tvBaojiaTime;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final ShapeText tvPreSale;

  @NonNull
  public final ShapeText tvPrice;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final ShapeText tvStatusDesc;

  @NonNull
  public final ShapeView viewBaojia;

  /**
   * The constructor is private, so bind is the only way in and every argument has already been
   * checked for null.
   */
  private ListHomeTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGold, @NonNull ConstraintLayout clIcon,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivGoldIcon,
      @NonNull RoundedImageView ivMarket, @NonNull RoundedImageView ivPhoto, @NonNull Space spIcon,
      @NonNull TextView tvBaojia, @NonNull ShapeText tvBaojiaTime, @NonNull TextView tvDollName,
      @NonNull ShapeText tvPreSale, @NonNull ShapeText tvPrice, @NonNull TextView tvScore,
      @NonNull ShapeText tvStatusDesc, @NonNull ShapeView viewBaojia) {
    this.rootView = rootView;
    this.clGold = clGold;
    this.clIcon = clIcon;
    this.clRoot = clRoot;
    this.ivGoldIcon = ivGoldIcon;
    this.ivMarket = ivMarket;
    this.ivPhoto = ivPhoto;
    this.spIcon = spIcon;
    this.tvBaojia = tvBaojia;
    this.tvBaojiaTime = tvBaojiaTime;
    this.tvDollName = tvDollName;
    this.tvPreSale = tvPreSale;
    this.tvPrice = tvPrice;
    this.tvScore = tvScore;
    this.tvStatusDesc = tvStatusDesc;
    this.viewBaojia = viewBaojia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHomeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHomeTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent is still passed so the root's layout params match
    // that container, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_home_topic, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHomeTopicBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block, so after any break it still holds the id whose lookup
    // just failed.
    int id;
    missingId: {
      id = R.id.cl_gold;
      // A null result means no view with this id exists under the root; a view of a different
      // class would fail the assignment with a ClassCastException.
      ConstraintLayout clGold = ViewBindings.findChildViewById(rootView, id);
      if (clGold == null) {
        break missingId;
      }

      id = R.id.cl_icon;
      ConstraintLayout clIcon = ViewBindings.findChildViewById(rootView, id);
      if (clIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_gold_icon;
      ImageView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldIcon == null) {
        break missingId;
      }

      id = R.id.iv_market;
      RoundedImageView ivMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivMarket == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.sp_icon;
      Space spIcon = ViewBindings.findChildViewById(rootView, id);
      if (spIcon == null) {
        break missingId;
      }

      id = R.id.tv_baojia;
      TextView tvBaojia = ViewBindings.findChildViewById(rootView, id);
      if (tvBaojia == null) {
        break missingId;
      }

      id = R.id.tv_baojia_time;
      ShapeText tvBaojiaTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBaojiaTime == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.tv_preSale;
      ShapeText tvPreSale = ViewBindings.findChildViewById(rootView, id);
      if (tvPreSale == null) {
        break missingId;
      }

      id = R.id.tv_price;
      ShapeText tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      ShapeText tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.view_baojia;
      ShapeView viewBaojia = ViewBindings.findChildViewById(rootView, id);
      if (viewBaojia == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeeded; the root is passed twice, as
      // rootView and as clRoot.
      return new ListHomeTopicBinding((ConstraintLayout) rootView, clGold, clIcon, clRoot,
          ivGoldIcon, ivMarket, ivPhoto, spIcon, tvBaojia, tvBaojiaTime, tvDollName, tvPreSale,
          tvPrice, tvScore, tvStatusDesc, viewBaojia);
    }
    // If cl_gold and iv_photo are both absent, the first break leaves id at cl_gold, so only that
    // name is reported, in the package:type/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
