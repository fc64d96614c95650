/*
 * Binds the dialog_fanpai layout to typed references for its ConstraintLayout root and five named
 * children. inflate builds the tree from the layout and passes the root to bind. bind finds each
 * child by ID and throws at the first one missing, naming that ID. The fields are final and set
 * only by the private constructor, which bind calls once every lookup has succeeded.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogFanpaiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivBj;

  @NonNull
  public final ViewPager vp;

  private DialogFanpaiBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull ImageView close, @NonNull MagicIndicator indicator, @NonNull ImageView ivBj,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.indicator = indicator;
    this.ivBj = ivBj;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanpaiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanpaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view stays the layout root rather than parent, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_fanpai, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanpaiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.base;
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The generic lookup casts to MagicIndicator on assignment. A view of another class under
      // indicator therefore throws ClassCastException rather than the missing-view error.
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_bj;
      ImageView ivBj = ViewBindings.findChildViewById(rootView, id);
      if (ivBj == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups have succeeded.
      return new DialogFanpaiBinding((ConstraintLayout) rootView, base, close, indicator, ivBj, vp);
    }
    // This line is reached only through a break. For example, a layout lacking iv_bj arrives here
    // with id equal to R.id.iv_bj, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
