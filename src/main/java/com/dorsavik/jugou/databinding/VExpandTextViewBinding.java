/*
 * Wraps the v_expand_text_view layout: a ConstraintLayout root holding a CustomNestedScrollView
 * and two TextViews. bind resolves scroll_view, tv_expand and tv_original in that order and builds
 * the holder only if all three exist; otherwise it throws with the name of the first missing id.
 * inflate calls bind on the freshly inflated root.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CustomNestedScrollView;

public final class VExpandTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CustomNestedScrollView, so the view with id scroll_view must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CustomNestedScrollView scrollView;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvOriginal;

  private VExpandTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomNestedScrollView scrollView, @NonNull TextView tvExpand,
      @NonNull TextView tvOriginal) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvExpand = tvExpand;
    this.tvOriginal = tvOriginal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VExpandTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VExpandTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root while leaving it
    // unattached until addView.
    View root = inflater.inflate(R.layout.v_expand_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VExpandTextViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.scroll_view;
      CustomNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      // Example: if scroll_view and tv_expand are present but tv_original is not, the two earlier
      // lookups succeed and the throw names tv_original.
      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      // The root cast needs the layout root to be a ConstraintLayout; the three children have
      // already been checked above.
      return new VExpandTextViewBinding((ConstraintLayout) rootView, scrollView, tvExpand,
          tvOriginal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
