/*
 * Binds the dialog_baji_query layout, exposing a LottieAnimationView aeUfo and a ShapeText
 * stButton under a ConstraintLayout root. Both inflate overloads inflate the layout without
 * attaching it and pass the root to bind. bind checks ae_ufo and then st_button, and throws naming
 * the first one that is missing. Starting or stopping the animation is left to the caller.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogBajiQueryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView aeUfo;

  @NonNull
  public final ShapeText stButton;

  private DialogBajiQueryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aeUfo, @NonNull ShapeText stButton) {
    this.rootView = rootView;
    this.aeUfo = aeUfo;
    this.stButton = stButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBajiQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBajiQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes bind receive the layout root whether or not it is then added to the
    // parent.
    View root = inflater.inflate(R.layout.dialog_baji_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBajiQueryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.ae_ufo;
      LottieAnimationView aeUfo = ViewBindings.findChildViewById(rootView, id);
      if (aeUfo == null) {
        break missingId;
      }

      id = R.id.st_button;
      ShapeText stButton = ViewBindings.findChildViewById(rootView, id);
      if (stButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, so neither field is null.
      return new DialogBajiQueryBinding((ConstraintLayout) rootView, aeUfo, stButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
