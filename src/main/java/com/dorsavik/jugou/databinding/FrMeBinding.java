/*
 * Binds the fr_me layout's ConstraintLayout root and nineteen required child views to final
 * fields, so callers reach them without repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind looks up each id in a fixed order and reaches the private
 * constructor only when every lookup found a view. The first id not found ends the search in a
 * NullPointerException that names it, so a caller gets a fully populated binding or an exception,
 * never a partial one.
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

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.AutoToolbar;
import com.dorsavik.jugou.view.CusImageView;

/**
 * Instances come only from bind, since the constructor is private; inflate only adds inflation in
 * front of bind.
 */
public final class FrMeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Each public field below is final and refers to a view found inside root by its id, so it stays
   * non-null for the binding's lifetime.
   */
  @NonNull
  public final CusImageView civAvatar;

  @NonNull
  public final ImageView ivBaseHead;

  @NonNull
  public final ImageView ivBaseInfo;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivJiantou;

  @NonNull
  public final ImageView ivOrderAll;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDfh;

  @NonNull
  public final TextView tvDfk;

  @NonNull
  public final TextView tvDsh;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvKefu;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvYwc;

  @NonNull
  public final View vHead;

  private FrMeBinding(@NonNull ConstraintLayout root, @NonNull CusImageView civAvatar,
      @NonNull ImageView ivBaseHead, @NonNull ImageView ivBaseInfo, @NonNull ImageView ivHead,
      @NonNull ImageView ivJiantou, @NonNull ImageView ivOrderAll, @NonNull ImageView ivSetting,
      @NonNull AutoToolbar toolbar, @NonNull TextView tvAddress, @NonNull TextView tvDfh,
      @NonNull TextView tvDfk, @NonNull TextView tvDsh, @NonNull TextView tvHelp,
      @NonNull TextView tvId, @NonNull TextView tvKefu, @NonNull TextView tvNick,
      @NonNull TextView tvOrder, @NonNull TextView tvYwc, @NonNull View vHead) {
    this.root = root;
    this.civAvatar = civAvatar;
    this.ivBaseHead = ivBaseHead;
    this.ivBaseInfo = ivBaseInfo;
    this.ivHead = ivHead;
    this.ivJiantou = ivJiantou;
    this.ivOrderAll = ivOrderAll;
    this.ivSetting = ivSetting;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvDfh = tvDfh;
    this.tvDfk = tvDfk;
    this.tvDsh = tvDsh;
    this.tvHelp = tvHelp;
    this.tvId = tvId;
    this.tvKefu = tvKefu;
    this.tvNick = tvNick;
    this.tvOrder = tvOrder;
    this.tvYwc = tvYwc;
    this.vHead = vHead;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, matching the cast bind applies to
   * rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With a null parent, the layout root's layout_ attributes have no parent to resolve against,
   * and the returned tree is not attached anywhere.
   */
  @NonNull
  public static FrMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false here makes inflate return the layout's own root rather than parent; a non-null
    // parent only supplies LayoutParams, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fr_me, parent, false);
    if (attachToParent) {
      // Relies on parent being non-null whenever attachToParent is true; a null parent with true
      // throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMeBinding bind(@NonNull View rootView) {
    // id always holds the id tried most recently, so after a break it names exactly the view that
    // was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below; completing every
    // lookup returns from inside it instead.
    missingId: {
      id = R.id.civ_avatar;
      // findChildViewById searches rootView's descendants and yields null when none has this id; a
      // view with the id but a different class fails the generic assignment with
      // ClassCastException instead.
      CusImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.iv_base_head;
      ImageView ivBaseHead = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseHead == null) {
        break missingId;
      }

      id = R.id.iv_base_info;
      ImageView ivBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseInfo == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_jiantou;
      ImageView ivJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivJiantou == null) {
        break missingId;
      }

      id = R.id.iv_order_all;
      ImageView ivOrderAll = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderAll == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      // The toolbar id is looked up only within this rootView, so another layout using the same id
      // does not interfere.
      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_dfh;
      TextView tvDfh = ViewBindings.findChildViewById(rootView, id);
      if (tvDfh == null) {
        break missingId;
      }

      id = R.id.tv_dfk;
      TextView tvDfk = ViewBindings.findChildViewById(rootView, id);
      if (tvDfk == null) {
        break missingId;
      }

      id = R.id.tv_dsh;
      TextView tvDsh = ViewBindings.findChildViewById(rootView, id);
      if (tvDsh == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_kefu;
      TextView tvKefu = ViewBindings.findChildViewById(rootView, id);
      if (tvKefu == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_ywc;
      TextView tvYwc = ViewBindings.findChildViewById(rootView, id);
      if (tvYwc == null) {
        break missingId;
      }

      id = R.id.v_head;
      View vHead = ViewBindings.findChildViewById(rootView, id);
      if (vHead == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after all lookups succeeded.
      return new FrMeBinding((ConstraintLayout) rootView, civAvatar, ivBaseHead, ivBaseInfo, ivHead,
          ivJiantou, ivOrderAll, ivSetting, toolbar, tvAddress, tvDfh, tvDfk, tvDsh, tvHelp, tvId,
          tvKefu, tvNick, tvOrder, tvYwc, vHead);
    }
    // getResourceName gives "package:type/entry", for example "com.dorsavik.jugou:id/civ_avatar"
    // when the first lookup fails. It throws Resources.NotFoundException instead if id is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore get an exception, not a null return, for a layout lacking any required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
