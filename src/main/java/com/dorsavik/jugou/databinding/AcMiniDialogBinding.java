/*
 * Wraps the mini dialog layout, exposing only its ConstraintLayout root since no child views are
 * bound; both inflate methods end in bind, which just checks and casts the root.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.jugou.R;

public final class AcMiniDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AcMiniDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMiniDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMiniDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true a non-null parent is required, because the root is added to it
    // directly after inflation.
    View root = inflater.inflate(R.layout.ac_mini_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMiniDialogBinding bind(@NonNull View rootView) {
    // A null root is rejected here, with a message naming rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AcMiniDialogBinding((ConstraintLayout) rootView);
  }
}
