/*
 * Binds the address form screen's views: inflate loads ac_edit_address and hands its root to bind,
 * and bind finds each required child by id in a fixed order. Only when all nine are found does
 * bind call the private constructor. The first id that finds no view stops the lookups and becomes
 * the message of a NullPointerException, so a layout edit that drops or renames one of these ids
 * fails at bind time rather than later. The root must be a ConstraintLayout, since bind casts it.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.AutoToolbar;
import com.dorsavik.jugou.view.ShapeText;

/**
 * Holds the views of ac_edit_address. Every field is set once, by bind, and is never null after
 * that.
 */
public final class AcEditAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAddressDetail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final SwitchCompat switchDefault;

  @NonNull
  public final TextView title;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final ShapeText tvSave;

  /**
   * Private, so bind is the only way to build one; it stores the views it is given without
   * checking them, relying on bind having done so.
   */
  private AcEditAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAddressDetail, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull SwitchCompat switchDefault, @NonNull TextView title, @NonNull AutoToolbar toolbar,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressInfo, @NonNull ShapeText tvSave) {
    this.rootView = rootView;
    this.etAddressDetail = etAddressDetail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.switchDefault = switchDefault;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvAddressInfo = tvAddressInfo;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: a non-null parent only supplies layout params, and
    // attaching is left to the explicit addView below, so bind always receives the inflated root
    // itself rather than parent.
    View root = inflater.inflate(R.layout.ac_edit_address, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcEditAddressBinding bind(@NonNull View rootView) {
    // Holds the id tried last; when the labeled block is left by break, it is the id of the first
    // view not found.
    int id;
    missingId: {
      id = R.id.et_address_detail;
      EditText etAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (etAddressDetail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.switch_default;
      SwitchCompat switchDefault = ViewBindings.findChildViewById(rootView, id);
      if (switchDefault == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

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

      id = R.id.tv_address_info;
      TextView tvAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ShapeText tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new AcEditAddressBinding((ConstraintLayout) rootView, etAddressDetail, etName,
          etPhone, switchDefault, title, toolbar, tvAddress, tvAddressInfo, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
