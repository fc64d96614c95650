/*
 * Binds the login screen's twelve required views: an edit text, four image views, two linear
 * layouts, a radio group and four text views. inflate creates ac_login and hands its root to bind,
 * and bind looks up each id in a fixed order. It calls the private constructor only when all
 * twelve are found. If any is missing, the lookups stop and a NullPointerException names that id,
 * so callers never receive a partly filled binding.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

/**
 * Holds the views of ac_login. Every field is set once, by bind, and is never null after
 * that.
 */
public final class AcLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etLogin;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivDouyinLogin;

  @NonNull
  public final ImageView ivPhoneLogin;

  @NonNull
  public final ImageView ivWxLogin;

  @NonNull
  public final LinearLayout llIdLogin;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvAccountCheck;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvXieyi2;

  @NonNull
  public final TextView tvXieyi4;

  /**
   * Only bind calls this, passing views it has null-checked; the constructor only stores them.
   */
  private AcLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etLogin,
      @NonNull ImageView ivCheck, @NonNull ImageView ivDouyinLogin, @NonNull ImageView ivPhoneLogin,
      @NonNull ImageView ivWxLogin, @NonNull LinearLayout llIdLogin, @NonNull LinearLayout llLogin,
      @NonNull RadioGroup rg, @NonNull TextView tvAccountCheck, @NonNull TextView tvSend,
      @NonNull TextView tvXieyi2, @NonNull TextView tvXieyi4) {
    this.rootView = rootView;
    this.etLogin = etLogin;
    this.ivCheck = ivCheck;
    this.ivDouyinLogin = ivDouyinLogin;
    this.ivPhoneLogin = ivPhoneLogin;
    this.ivWxLogin = ivWxLogin;
    this.llIdLogin = llIdLogin;
    this.llLogin = llLogin;
    this.rg = rg;
    this.tvAccountCheck = tvAccountCheck;
    this.tvSend = tvSend;
    this.tvXieyi2 = tvXieyi2;
    this.tvXieyi4 = tvXieyi4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.ac_login, parent, false);
    // parent has to be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLoginBinding bind(@NonNull View rootView) {
    // The id of the current lookup; a break leaves it set to the first id whose view was absent.
    int id;
    missingId: {
      id = R.id.et_login;
      EditText etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_douyin_login;
      ImageView ivDouyinLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivDouyinLogin == null) {
        break missingId;
      }

      id = R.id.iv_phone_login;
      ImageView ivPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneLogin == null) {
        break missingId;
      }

      id = R.id.iv_wx_login;
      ImageView ivWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWxLogin == null) {
        break missingId;
      }

      id = R.id.ll_id_login;
      LinearLayout llIdLogin = ViewBindings.findChildViewById(rootView, id);
      if (llIdLogin == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.rg;
      // A view with id rg that is not a RadioGroup makes this assignment throw ClassCastException
      // rather than the missing-id error.
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tv_account_check;
      TextView tvAccountCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCheck == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_xieyi2;
      TextView tvXieyi2 = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi2 == null) {
        break missingId;
      }

      id = R.id.tv_xieyi4;
      TextView tvXieyi4 = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi4 == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; otherwise ClassCastException is thrown
      // after all lookups have passed.
      return new AcLoginBinding((ConstraintLayout) rootView, etLogin, ivCheck, ivDouyinLogin,
          ivPhoneLogin, ivWxLogin, llIdLogin, llLogin, rg, tvAccountCheck, tvSend, tvXieyi2, tvXieyi4);
    }
    // getResourceName gives the package:type/entry form; if, say, tv_send is the first absent
    // view, the message ends in id/tv_send.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and the name; the exception is thrown instead of returning a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
