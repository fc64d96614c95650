/*
 * Binds the fr_large_card layout: its ConstraintLayout root, reachable both through getRoot and as
 * base, and a single image child. bind casts the root before any lookup and then requires only the
 * iv_img child.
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

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;

public final class FrLargeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, reachable as a public field while rootView is reached through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final CusImageView ivImg;

  private FrLargeCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout base,
      @NonNull CusImageView ivImg) {
    this.rootView = rootView;
    this.base = base;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrLargeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrLargeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_large_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrLargeCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // This cast runs first, so a root that is not a ConstraintLayout throws ClassCastException
      // before iv_img is searched. Because base is the root itself, it has no id check.
      ConstraintLayout base = (ConstraintLayout) rootView;

      id = R.id.iv_img;
      CusImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      return new FrLargeCardBinding((ConstraintLayout) rootView, base, ivImg);
    }
    // Reached only when iv_img is absent, the single id this layout can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
