/*
 * Binds the home screen's tab host and its two helper views. inflate creates ac_home and passes
 * the root to bind, which looks up tab_bg, tab_space and tabhost in that order and builds the
 * binding only if all three are found. Otherwise it throws a NullPointerException naming the first
 * one that is missing.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

/**
 * Holds the views of ac_home. Every field is set once, by bind, and is never null after
 * that.
 */
public final class AcHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any kind of view with id tab_bg satisfies bind.
   */
  @NonNull
  public final View tabBg;

  @NonNull
  public final View tabSpace;

  /**
   * A view with id tabhost must be a FragmentTabHost, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FragmentTabHost tabhost;

  private AcHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View tabBg,
      @NonNull View tabSpace, @NonNull FragmentTabHost tabhost) {
    this.rootView = rootView;
    this.tabBg = tabBg;
    this.tabSpace = tabSpace;
    this.tabhost = tabhost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ac_home root; attaching, if asked,
    // follows.
    View root = inflater.inflate(R.layout.ac_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_bg;
      View tabBg = ViewBindings.findChildViewById(rootView, id);
      if (tabBg == null) {
        break missingId;
      }

      id = R.id.tab_space;
      View tabSpace = ViewBindings.findChildViewById(rootView, id);
      if (tabSpace == null) {
        break missingId;
      }

      id = R.id.tabhost;
      FragmentTabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      return new AcHomeBinding((ConstraintLayout) rootView, tabBg, tabSpace, tabhost);
    }
    // Reached only through break, with id left at the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
