/*
 * Binds the dialog_input_card layout, exposing the root ConstraintLayout and six descendant views,
 * one of them a nested ConstraintLayout named base. inflate builds the tree and passes it to bind.
 * bind looks up each id in a fixed order and constructs the binding only if every lookup succeeds;
 * otherwise it throws, naming the first missing id. The result never holds a null field.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogInputCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout found among the root's descendants, so it is a different object from
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final EditText etNumber;

  /**
   * Typed as ShapeText, so the view with id st_kj must be a ShapeText or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ShapeText stKj;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private DialogInputCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout base, @NonNull EditText etNumber, @NonNull ShapeText stKj,
      @NonNull TextView tvSecond, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.base = base;
    this.etNumber = etNumber;
    this.stKj = stKj;
    this.tvSecond = tvSecond;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogInputCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so this returns the layout root; when a parent is given, it
    // only provides layout params.
    View root = inflater.inflate(R.layout.dialog_input_card, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.base;
      // The assignment casts the found view to ConstraintLayout, so a view of another class with
      // id base throws ClassCastException rather than counting as missing.
      ConstraintLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.st_kj;
      ShapeText stKj = ViewBindings.findChildViewById(rootView, id);
      if (stKj == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // Example: if tv_second and tv_tips are both absent, the earlier break at tv_second fires,
      // so only tv_second appears in the message.
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout root and is reached after all six
      // lookups pass.
      return new DialogInputCardBinding((ConstraintLayout) rootView, base, etNumber, stKj,
          tvSecond, tvTips, tvTitle);
    }
    // Builds a readable message from the failing id; bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
