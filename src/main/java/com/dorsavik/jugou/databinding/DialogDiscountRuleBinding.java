/*
 * Binds the dialog_discount_rule layout to a message TextView and a ShapeText named sure. inflate
 * produces the view tree, and bind looks up both children under the root in that order. bind
 * returns a binding only when both are found and otherwise throws, naming the missing one.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

/**
 * Holds the views of dialog_discount_rule. Every field is set once, by bind, and is never null after
 * that.
 */
public final class DialogDiscountRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ShapeText sure;

  private DialogDiscountRuleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull ShapeText sure) {
    this.rootView = rootView;
    this.message = message;
    this.sure = sure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false, then adding by hand, gives the root parent-based layout params
    // while leaving attachment to the caller. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_discount_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountRuleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id still holds that view's id. So if message and sure
    // are both missing, only message is named.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sure;
      ShapeText sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The root of the layout has to be a ConstraintLayout for this cast to succeed.
      return new DialogDiscountRuleBinding((ConstraintLayout) rootView, message, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
