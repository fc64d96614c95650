/*
 * Binds the ac_wawa_room layout to typed fields for four views: a plain View, two FrameLayouts and
 * a NestedScrollView, with the ConstraintLayout root kept for getRoot. inflate builds the layout
 * and passes its root to bind. bind checks the ids base, detail_container, fl_doll and
 * obScrollView in that order. It returns a binding only when all four are found, and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

public final class AcWawaRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the base id satisfies the lookup.
   */
  @NonNull
  public final View base;

  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final FrameLayout flDoll;

  @NonNull
  public final NestedScrollView obScrollView;

  private AcWawaRoomBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull FrameLayout detailContainer, @NonNull FrameLayout flDoll,
      @NonNull NestedScrollView obScrollView) {
    this.rootView = rootView;
    this.base = base;
    this.detailContainer = detailContainer;
    this.flDoll = flDoll;
    this.obScrollView = obScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWawaRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWawaRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_wawa_room, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWawaRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base;
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.detail_container;
      FrameLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.fl_doll;
      FrameLayout flDoll = ViewBindings.findChildViewById(rootView, id);
      if (flDoll == null) {
        break missingId;
      }

      id = R.id.obScrollView;
      NestedScrollView obScrollView = ViewBindings.findChildViewById(rootView, id);
      if (obScrollView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all four lookups succeed; another
      // root type throws ClassCastException here.
      return new AcWawaRoomBinding((ConstraintLayout) rootView, base, detailContainer, flDoll,
          obScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
