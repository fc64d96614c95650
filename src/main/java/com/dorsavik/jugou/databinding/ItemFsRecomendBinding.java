/*
 * Binds a view tree inflated from item_fs_recomend and exposes its two child views, base and
 * tvContent; inflate builds the tree and bind checks it. bind looks up base first and tvContent
 * second and throws on the first one missing, so a layout lacking both reports base.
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
import com.dorsavik.jugou.view.CusImageView;

/**
 * A view binding for {@link ConstraintLayout}.
 */
public final class ItemFsRecomendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CusImageView base;

  @NonNull
  public final TextView tvContent;

  /**
   * Only bind reaches this, with both views already found and non-null.
   */
  private ItemFsRecomendBinding(@NonNull ConstraintLayout root, @NonNull CusImageView base,
      @NonNull TextView tvContent) {
    this.root = root;
    this.base = base;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFsRecomendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFsRecomendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fs_recomend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFsRecomendBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.base;
      CusImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast is reached only once both children are found; a root of any other class
      // throws ClassCastException here, not the missing-view error.
      return new ItemFsRecomendBinding((ConstraintLayout) rootView, base, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
