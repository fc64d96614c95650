/*
 * Binds layout_jp_preview_foot, a ConstraintLayout root with a plain view, a RecyclerView and a
 * TextView found under it by id. Both inflate overloads inflate detached and then call bind, which
 * creates the binding only once all three views are present.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

public final class LayoutJpPreviewFootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get no subtype-specific methods without casting.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvTip;

  private LayoutJpPreviewFootBinding(@NonNull ConstraintLayout rootView, @NonNull View line2,
      @NonNull RecyclerView rvRecommend, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.line2 = line2;
    this.rvRecommend = rvRecommend;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJpPreviewFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJpPreviewFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated layout, not the parent; addView below
    // attaches it on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_jp_preview_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJpPreviewFootBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order line2, rv_recommend, tv_tip; a null at any step breaks out with that
    // step's id still in id, and the later views are not looked up.
    missingId: {
      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only here, after all three lookups have succeeded.
      return new LayoutJpPreviewFootBinding((ConstraintLayout) rootView, line2, rvRecommend, tvTip);
    }
    // Maps the id to its resource name for the message; the error is raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
