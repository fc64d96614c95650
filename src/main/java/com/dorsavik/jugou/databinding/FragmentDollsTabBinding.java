/*
 * Binds the fragment_dolls_tab layout: an indicator, a Space, a ShapeView and a ViewPager found
 * under the root, plus rlRoot, which is the root itself. inflate creates the tree and passes its
 * root to bind. Four lookups can fail, and the first failure ends bind with an exception naming
 * that ID.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentDollsTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * The same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeView vBase;

  @NonNull
  public final ViewPager vpDolls;

  private FragmentDollsTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull ConstraintLayout rlRoot, @NonNull Space space,
      @NonNull ShapeView vBase, @NonNull ViewPager vpDolls) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.rlRoot = rlRoot;
    this.space = space;
    this.vBase = vBase;
    this.vpDolls = vpDolls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDollsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDollsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind works on the layout's root; parent only provides layout params.
    View root = inflater.inflate(R.layout.fragment_dolls_tab, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDollsTabBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's resource ID.
    int id;
    missingId: {
      // Lookup order is indicator, space, v_base, vp_dolls, and the first null stops the rest.
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // No lookup is needed here: rlRoot is the root cast to ConstraintLayout, so it cannot be
      // missing. id still holds R.id.indicator at this point, which does no harm because no break
      // happens before id is set again.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.v_base;
      ShapeView vBase = ViewBindings.findChildViewById(rootView, id);
      if (vBase == null) {
        break missingId;
      }

      id = R.id.vp_dolls;
      ViewPager vpDolls = ViewBindings.findChildViewById(rootView, id);
      if (vpDolls == null) {
        break missingId;
      }

      // rootView goes in twice, as the private root and as rlRoot, so binding.rlRoot ==
      // binding.getRoot() holds for every instance.
      return new FragmentDollsTabBinding((ConstraintLayout) rootView, indicator, rlRoot, space,
          vBase, vpDolls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
