/*
 * Binds the custom_quantity_control layout, whose root is a LinearLayout holding two ImageButtons
 * and an EditText, to typed fields. Both inflate overloads inflate the layout detached and end in
 * bind. bind resolves decrement_button, increment_button and quantity_input in that order and
 * builds the binding only when all three exist; otherwise it throws with the name of the first
 * missing id. The binding only exposes the views and adds no listeners or quantity logic.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

public final class CustomQuantityControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton decrementButton;

  @NonNull
  public final ImageButton incrementButton;

  @NonNull
  public final EditText quantityInput;

  private CustomQuantityControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton decrementButton, @NonNull ImageButton incrementButton,
      @NonNull EditText quantityInput) {
    this.rootView = rootView;
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
    this.quantityInput = quantityInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomQuantityControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomQuantityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the LinearLayout itself, while the parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.custom_quantity_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomQuantityControlBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // If several ids are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.decrement_button;
      ImageButton decrementButton = ViewBindings.findChildViewById(rootView, id);
      if (decrementButton == null) {
        break missingId;
      }

      id = R.id.increment_button;
      ImageButton incrementButton = ViewBindings.findChildViewById(rootView, id);
      if (incrementButton == null) {
        break missingId;
      }

      id = R.id.quantity_input;
      EditText quantityInput = ViewBindings.findChildViewById(rootView, id);
      if (quantityInput == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, so a root of any other type fails here with
      // ClassCastException.
      return new CustomQuantityControlBinding((LinearLayout) rootView, decrementButton,
          incrementButton, quantityInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
