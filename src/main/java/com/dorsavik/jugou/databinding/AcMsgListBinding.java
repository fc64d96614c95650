/*
 * Binds the message list layout, giving typed fields for its toolbar, icons and text views, and
 * for the plain View children anchor1 and viewKefu, beside the ConstraintLayout root. Callers
 * inflate through the two inflate methods or pass an existing root to bind. bind resolves all
 * eleven children in a fixed order and builds the binding only when every lookup succeeds, so each
 * public field is non-null once an instance exists.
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

public final class AcMsgListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchor1;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivKefu;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvKefu;

  @NonNull
  public final TextView tvKefuTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind assigns the v_dot view to a TextView variable, so the layout must declare it as a
   * TextView or subclass, or that assignment fails with ClassCastException.
   */
  @NonNull
  public final TextView vDot;

  @NonNull
  public final View viewKefu;

  private AcMsgListBinding(@NonNull ConstraintLayout rootView, @NonNull View anchor1,
      @NonNull ImageView ivIcon, @NonNull ImageView ivKefu, @NonNull AutoToolbar toolbar,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvKefu,
      @NonNull TextView tvKefuTip, @NonNull TextView tvTitle, @NonNull TextView vDot,
      @NonNull View viewKefu) {
    this.rootView = rootView;
    this.anchor1 = anchor1;
    this.ivIcon = ivIcon;
    this.ivKefu = ivKefu;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvKefu = tvKefu;
    this.tvKefuTip = tvKefuTip;
    this.tvTitle = tvTitle;
    this.vDot = vDot;
    this.viewKefu = viewKefu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the root gets no layout
    // params from a parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMsgListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out of this block leaves id at the first
    // missing child in this order. If both tv_date and tv_title were absent, the lookups stop at
    // tv_date and that name is reported.
    missingId: {
      id = R.id.anchor1;
      View anchor1 = ViewBindings.findChildViewById(rootView, id);
      if (anchor1 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_kefu;
      ImageView ivKefu = ViewBindings.findChildViewById(rootView, id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_kefu;
      TextView tvKefu = ViewBindings.findChildViewById(rootView, id);
      if (tvKefu == null) {
        break missingId;
      }

      id = R.id.tv_kefu_tip;
      TextView tvKefuTip = ViewBindings.findChildViewById(rootView, id);
      if (tvKefuTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_dot;
      TextView vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      id = R.id.view_kefu;
      View viewKefu = ViewBindings.findChildViewById(rootView, id);
      if (viewKefu == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new AcMsgListBinding((ConstraintLayout) rootView, anchor1, ivIcon, ivKefu, toolbar,
          tvContent, tvDate, tvKefu, tvKefuTip, tvTitle, vDot, viewKefu);
    }
    // This is reached only through a break. It turns the saved id into its resource name and
    // throws, so no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
