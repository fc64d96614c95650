/*
 * Binds the dialog_activities layout to four typed fields under a ConstraintLayout root: a
 * TextView bnMore, an ImageView close, a MagicIndicator indy and a LoopViewPager vp. Both inflate
 * overloads end in bind, which looks the children up in a fixed order. It either returns a fully
 * filled binding or throws, naming the missing id. Nothing here connects the indicator to the
 * pager; that is left to whoever holds the binding.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.LoopViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bnMore;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MagicIndicator indy;

  @NonNull
  public final LoopViewPager vp;

  /**
   * The constructor is private, so bind is the only way to build an instance, which keeps every
   * field checked as non-null.
   */
  private DialogActivitiesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bnMore,
      @NonNull ImageView close, @NonNull MagicIndicator indy, @NonNull LoopViewPager vp) {
    this.rootView = rootView;
    this.bnMore = bnMore;
    this.close = close;
    this.indy = indy;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand afterwards, so root is always the layout
    // root passed to bind, never the parent.
    View root = inflater.inflate(R.layout.dialog_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.bn_more;
      TextView bnMore = ViewBindings.findChildViewById(rootView, id);
      if (bnMore == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.indy;
      MagicIndicator indy = ViewBindings.findChildViewById(rootView, id);
      if (indy == null) {
        break missingId;
      }

      id = R.id.vp;
      LoopViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new DialogActivitiesBinding((ConstraintLayout) rootView, bnMore, close, indy, vp);
    }
    // Reached only by a break, while id still holds the id that failed, so the message names that
    // view; for example, package:id/indy when the indicator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
