/*
 * Binds the R.layout.ac_phone_login layout, whose root is a RelativeLayout, to fields for its two
 * EditTexts, the ll_input container, the tv_code and tv_title texts and the tv_login ShapeText.
 * inflate hands the new tree to bind, which checks each id in turn. bind either builds the binding
 * or throws for the first absent view.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public final class AcPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final ShapeText tvLogin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after all six lookups return views, which keeps every field
   * non-null.
   */
  private AcPhoneLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull LinearLayout llInput, @NonNull TextView tvCode,
      @NonNull ShapeText tvLogin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.llInput = llInput;
    this.tvCode = tvCode;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the inflater returns the RelativeLayout root itself;
    // attaching happens by hand below, and a null parent with attachToParent true fails in
    // addView.
    View root = inflater.inflate(R.layout.ac_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPhoneLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      // Example: a layout lacking et_code fails at this first step, so the message names et_code
      // even if et_phone or later ids are missing too.
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      ShapeText tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching the type getRoot returns; any other root type
      // makes this cast throw ClassCastException.
      return new AcPhoneLoginBinding((RelativeLayout) rootView, etCode, etPhone, llInput, tvCode,
          tvLogin, tvTitle);
    }
    // Converts the failing id into its resource name, so in the example above the message reads
    // Missing required view with ID: followed by package:id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
