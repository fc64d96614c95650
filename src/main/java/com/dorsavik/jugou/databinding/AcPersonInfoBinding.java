/*
 * Binds the views of the R.layout.ac_person_info layout to public final fields. Both inflate
 * overloads end in bind, which looks up each id under the given root in a fixed order. It stops at
 * the first id it cannot find and reports it; otherwise it builds an instance whose fields all
 * refer to found views. getRoot hands back the top ConstraintLayout.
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
import com.dorsavik.jugou.view.ShapeText;

public final class AcPersonInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civAvatar;

  @NonNull
  public final ImageView ivJiantou;

  @NonNull
  public final ShapeText stHead;

  @NonNull
  public final ShapeText stId;

  @NonNull
  public final ShapeText stNick;

  @NonNull
  public final ShapeText stPhone;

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

  /**
   * Reached only from bind after every lookup has succeeded, so callers can use each field without
   * a null check.
   */
  private AcPersonInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView civAvatar,
      @NonNull ImageView ivJiantou, @NonNull ShapeText stHead, @NonNull ShapeText stId,
      @NonNull ShapeText stNick, @NonNull ShapeText stPhone, @NonNull AutoToolbar toolbar,
      @NonNull TextView tvBindTip, @NonNull TextView tvId, @NonNull TextView tvNick,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivJiantou = ivJiantou;
    this.stHead = stHead;
    this.stId = stId;
    this.stNick = stNick;
    this.stPhone = stPhone;
    this.toolbar = toolbar;
    this.tvBindTip = tvBindTip;
    this.tvId = tvId;
    this.tvNick = tvNick;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the returned root has no
    // parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root; a given parent only
    // shapes the root's layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.ac_person_info, parent, false);
    // A true flag with a null parent makes the addView call throw a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPersonInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      // Lookups run in this order, which decides the reported id: with both iv_jiantou and
      // tv_phone absent, the break happens at iv_jiantou and the error names only that id.
      id = R.id.civ_avatar;
      CusImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.iv_jiantou;
      ImageView ivJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivJiantou == null) {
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

      id = R.id.st_nick;
      ShapeText stNick = ViewBindings.findChildViewById(rootView, id);
      if (stNick == null) {
        break missingId;
      }

      id = R.id.st_phone;
      ShapeText stPhone = ViewBindings.findChildViewById(rootView, id);
      if (stPhone == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout, the same type getRoot promises.
      return new AcPersonInfoBinding((ConstraintLayout) rootView, civAvatar, ivJiantou, stHead,
          stId, stNick, stPhone, toolbar, tvBindTip, tvId, tvNick, tvPhone);
    }
    // Reached only through a break, so id holds the resource that failed; its name is resolved
    // here for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
