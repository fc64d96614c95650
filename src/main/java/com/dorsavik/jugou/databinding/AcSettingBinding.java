/*
 * Holds typed references to the 23 views with ids in the ac_setting layout, so callers use fields
 * instead of looking each view up. Either inflate overload builds the view tree from
 * R.layout.ac_setting and hands its root to bind. bind finds each child by id, then either builds
 * the binding or throws a NullPointerException naming the first id it could not find. All fields
 * are final and the constructor is private, so a binding always holds all 23 views, each non-null,
 * for its whole life.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.AutoToolbar;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeText;

public final class AcSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is typed ConstraintLayout because bind casts the layout's top
   * view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civAvatar;

  @NonNull
  public final TextView filings;

  @NonNull
  public final ImageView ivJiantou;

  @NonNull
  public final ImageView ivJiantou2;

  @NonNull
  public final ShapeText stAccount;

  @NonNull
  public final ShapeText stHead;

  @NonNull
  public final ShapeText stId;

  /**
   * Unlike the other st-prefixed fields this one is typed TextView, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView stLogOut;

  @NonNull
  public final ShapeText stNick;

  @NonNull
  public final ShapeText stPersonalList;

  @NonNull
  public final ShapeText stPhone;

  @NonNull
  public final ShapeText stRecommend;

  @NonNull
  public final ShapeText stThirdList;

  @NonNull
  public final ShapeText stVersion;

  @NonNull
  public final ShapeText stXieyi;

  @NonNull
  public final ShapeText stYinsi;

  @NonNull
  public final SwitchCompat swiRecommend;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvBindTip;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null; this constructor only stores the references.
   */
  private AcSettingBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civAvatar,
      @NonNull TextView filings, @NonNull ImageView ivJiantou, @NonNull ImageView ivJiantou2,
      @NonNull ShapeText stAccount, @NonNull ShapeText stHead, @NonNull ShapeText stId,
      @NonNull TextView stLogOut, @NonNull ShapeText stNick, @NonNull ShapeText stPersonalList,
      @NonNull ShapeText stPhone, @NonNull ShapeText stRecommend, @NonNull ShapeText stThirdList,
      @NonNull ShapeText stVersion, @NonNull ShapeText stXieyi, @NonNull ShapeText stYinsi,
      @NonNull SwitchCompat swiRecommend, @NonNull AutoToolbar toolbar,
      @NonNull TextView tvBindTip, @NonNull TextView tvId, @NonNull TextView tvNick,
      @NonNull TextView tvPhone, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.filings = filings;
    this.ivJiantou = ivJiantou;
    this.ivJiantou2 = ivJiantou2;
    this.stAccount = stAccount;
    this.stHead = stHead;
    this.stId = stId;
    this.stLogOut = stLogOut;
    this.stNick = stNick;
    this.stPersonalList = stPersonalList;
    this.stPhone = stPhone;
    this.stRecommend = stRecommend;
    this.stThirdList = stThirdList;
    this.stVersion = stVersion;
    this.stXieyi = stXieyi;
    this.stYinsi = stYinsi;
    this.swiRecommend = swiRecommend;
    this.toolbar = toolbar;
    this.tvBindTip = tvBindTip;
    this.tvId = tvId;
    this.tvNick = tvNick;
    this.tvPhone = tvPhone;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same top view that bind received, so adding it to a window or parent shows every
    // view held in the fields.
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached; the
   * caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static AcSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a given parent only supplies layout params
   * during inflation; attaching, if asked for, is done afterwards with addView. attachToParent
   * true therefore needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static AcSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 23 ids, but the top view must be a ConstraintLayout
   * or the cast on return throws ClassCastException.
   */
  @NonNull
  public static AcSettingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and the block is left, id still holds the id
    // that was not found.
    int id;
    // Each failed lookup breaks out of this block to the error path below; reaching the return
    // means every lookup succeeded. Lookups run in field order and stop at the first miss, so if
    // both tv_id and tv_phone were absent only tv_id would be reported.
    missingId: {
      id = R.id.civ_avatar;
      CusImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.filings;
      TextView filings = ViewBindings.findChildViewById(rootView, id);
      if (filings == null) {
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

      id = R.id.st_account;
      ShapeText stAccount = ViewBindings.findChildViewById(rootView, id);
      if (stAccount == null) {
        break missingId;
      }

      id = R.id.st_head;
      ShapeText stHead = ViewBindings.findChildViewById(rootView, id);
      if (stHead == null) {
        break missingId;
      }

      id = R.id.st_id;
      ShapeText stId = ViewBindings.findChildViewById(rootView, id);
      if (stId == null) {
        break missingId;
      }

      id = R.id.st_log_out;
      TextView stLogOut = ViewBindings.findChildViewById(rootView, id);
      if (stLogOut == null) {
        break missingId;
      }

      id = R.id.st_nick;
      ShapeText stNick = ViewBindings.findChildViewById(rootView, id);
      if (stNick == null) {
        break missingId;
      }

      id = R.id.st_personal_list;
      ShapeText stPersonalList = ViewBindings.findChildViewById(rootView, id);
      if (stPersonalList == null) {
        break missingId;
      }

      id = R.id.st_phone;
      ShapeText stPhone = ViewBindings.findChildViewById(rootView, id);
      if (stPhone == null) {
        break missingId;
      }

      id = R.id.st_recommend;
      ShapeText stRecommend = ViewBindings.findChildViewById(rootView, id);
      if (stRecommend == null) {
        break missingId;
      }

      id = R.id.st_third_list;
      ShapeText stThirdList = ViewBindings.findChildViewById(rootView, id);
      if (stThirdList == null) {
        break missingId;
      }

      id = R.id.st_version;
      ShapeText stVersion = ViewBindings.findChildViewById(rootView, id);
      if (stVersion == null) {
        break missingId;
      }

      id = R.id.st_xieyi;
      ShapeText stXieyi = ViewBindings.findChildViewById(rootView, id);
      if (stXieyi == null) {
        break missingId;
      }

      id = R.id.st_yinsi;
      ShapeText stYinsi = ViewBindings.findChildViewById(rootView, id);
      if (stYinsi == null) {
        break missingId;
      }

      id = R.id.swi_recommend;
      SwitchCompat swiRecommend = ViewBindings.findChildViewById(rootView, id);
      if (swiRecommend == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bind_tip;
      TextView tvBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast is done only here, after all lookups have succeeded, so a missing view is
      // reported before a wrong root type would be.
      return new AcSettingBinding((ConstraintLayout) rootView, civAvatar, filings, ivJiantou,
          ivJiantou2, stAccount, stHead, stId, stLogOut, stNick, stPersonalList, stPhone, stRecommend,
          stThirdList, stVersion, stXieyi, stYinsi, swiRecommend, toolbar, tvBindTip, tvId, tvNick,
          tvPhone, tvVersion);
    }
    // Turns the numeric id into its full resource name, for example com.dorsavik.jugou:id/tv_nick,
    // so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The local String called missingId does not clash with the label of the same name, because
    // Java keeps labels and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
