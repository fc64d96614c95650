/*
 * Exposes the five required child views of the act_msg_center layout, under a ConstraintLayout
 * root. Among them are a RecyclerView, an AutoToolbar and a group of icon, title and plain view
 * with kefu ids. The inflate overloads create the layout and pass the root to bind, which finds
 * every child or throws. The constructor is private, so a binding exists only once all five
 * lookups have succeeded.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.AutoToolbar;

public final class ActMsgCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivKefuIcon;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvKefuTitle;

  @NonNull
  public final View viewKefu;

  private ActMsgCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivKefuIcon,
      @NonNull RecyclerView rvMsg, @NonNull AutoToolbar toolbar, @NonNull TextView tvKefuTitle,
      @NonNull View viewKefu) {
    this.rootView = rootView;
    this.ivKefuIcon = ivKefuIcon;
    this.rvMsg = rvMsg;
    this.toolbar = toolbar;
    this.tvKefuTitle = tvKefuTitle;
    this.viewKefu = viewKefu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout itself; attachToParent then
    // adds it via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_msg_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMsgCenterBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order iv_kefu_icon, rv_msg, toolbar, tv_kefu_title, view_kefu,
    // and only the first missing one is reported; if toolbar and view_kefu were both absent, the
    // message names toolbar.
    missingId: {
      id = R.id.iv_kefu_icon;
      ImageView ivKefuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivKefuIcon == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result is cast to AutoToolbar by the assignment, so a view with this id of another
      // type throws ClassCastException here.
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_kefu_title;
      TextView tvKefuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKefuTitle == null) {
        break missingId;
      }

      id = R.id.view_kefu;
      View viewKefu = ViewBindings.findChildViewById(rootView, id);
      if (viewKefu == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActMsgCenterBinding((ConstraintLayout) rootView, ivKefuIcon, rvMsg, toolbar,
          tvKefuTitle, viewKefu);
    }
    // The failed id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
