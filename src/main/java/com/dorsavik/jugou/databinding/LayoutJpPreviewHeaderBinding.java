/*
 * Binds layout_jp_preview_header, a ConstraintLayout root holding two ComposeTextView instances
 * and one RecyclerView, each found by id. Callers reach bind through either inflate overload or
 * pass an inflated root to it directly. bind resolves all three views before constructing the
 * immutable holder, so its fields are never null.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ComposeTextView;

public final class LayoutJpPreviewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeTextView ctvExtra;

  @NonNull
  public final ComposeTextView ctvShangchi;

  @NonNull
  public final RecyclerView recyclerView1;

  /**
   * Private; it receives views only from bind, in declaration order.
   */
  private LayoutJpPreviewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeTextView ctvExtra, @NonNull ComposeTextView ctvShangchi,
      @NonNull RecyclerView recyclerView1) {
    this.rootView = rootView;
    this.ctvExtra = ctvExtra;
    this.ctvShangchi = ctvShangchi;
    this.recyclerView1 = recyclerView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent there are no layout params derived from one, so the caller must handle those
   * when adding the view.
   */
  @NonNull
  public static LayoutJpPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJpPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; the parent, when given, only provides layout params for the
    // root.
    View root = inflater.inflate(R.layout.layout_jp_preview_header, parent, false);
    // Passing attachToParent as true with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJpPreviewHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, in the order ctv_extra, ctv_shangchi, recyclerView1; the first
    // lookup that finds nothing breaks out with its id kept.
    missingId: {
      id = R.id.ctv_extra;
      ComposeTextView ctvExtra = ViewBindings.findChildViewById(rootView, id);
      if (ctvExtra == null) {
        break missingId;
      }

      id = R.id.ctv_shangchi;
      ComposeTextView ctvShangchi = ViewBindings.findChildViewById(rootView, id);
      if (ctvShangchi == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      return new LayoutJpPreviewHeaderBinding((ConstraintLayout) rootView, ctvExtra, ctvShangchi,
          recyclerView1);
    }
    // Resolves the numeric id to its name, such as one ending in id/recyclerView1 when only that
    // view is absent, and throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
