/*
 * Binds the dialog_dolls_detail_full layout to a MagicIndicator and a ViewPager found under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind checks both ids in
 * order and throws on the first that has no matching view.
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
import androidx.viewpager.widget.ViewPager;

import com.dorsavik.jugou.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of dialog_dolls_detail_full. Every field is set once, by bind, and is never null after
 * that.
 */
public final class DialogDollsDetailFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager vpDolls;

  private DialogDollsDetailFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull ViewPager vpDolls) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.vpDolls = vpDolls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDollsDetailFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDollsDetailFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for its layout params. It is attached afterwards,
    // and only on request, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_dolls_detail_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDollsDetailFullBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the indicator or the pager,
    // whichever was missing first.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.vp_dolls;
      ViewPager vpDolls = ViewBindings.findChildViewById(rootView, id);
      if (vpDolls == null) {
        break missingId;
      }

      // Both children exist at this point; the cast still needs the root itself to be a
      // ConstraintLayout.
      return new DialogDollsDetailFullBinding((ConstraintLayout) rootView, indicator, vpDolls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
