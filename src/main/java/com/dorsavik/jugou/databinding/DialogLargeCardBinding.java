/*
 * Binds the dialog_large_card layout, exposing its root ConstraintLayout, two ImageViews and a
 * ViewPager. inflate builds the tree and passes it to bind. bind finds the three views by id in a
 * fixed order and returns a binding only when all are present; otherwise it throws, naming the
 * first missing id.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorsavik.jugou.R;

public final class DialogLargeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * The binding only finds the ViewPager; no adapter is set on it here.
   */
  @NonNull
  public final ViewPager vp;

  private DialogLargeCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ViewPager vp) {
    this.rootLayout = rootLayout;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogLargeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLargeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.dialog_large_card, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLargeCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.iv_left;
      // Looks among rootView's descendants; null means the layout has no view with that id.
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // Example: if iv_left and iv_right exist but vp does not, id becomes R.id.vp and the
      // exception names vp.
      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new DialogLargeCardBinding((ConstraintLayout) rootView, ivLeft, ivRight, vp);
    }
    // Resolves the failing id to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
