/*
 * Wraps the empty-view layout, whose root is a LinearLayout with no child views exposed, so the
 * binding only hands back that root; inflate builds the layout and passes it to bind.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.jugou.R;

public final class AcMainEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AcMainEmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMainEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMainEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_main_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMainEmptyViewBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass through the cast and leave the binding holding
    // null, so it fails here with a message naming rootView. A non-null root that is not a
    // LinearLayout throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AcMainEmptyViewBinding((LinearLayout) rootView);
  }
}
