/*
 * Binds the header_shangchi_top layout to three TextViews under a ConstraintLayout root. inflate
 * creates the tree and calls bind. bind looks up tv_baojia_tip, tv_content and tv_text in that
 * order. It returns a binding only when all three exist and otherwise throws, naming the first
 * missing view.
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

/**
 * Holds the views of header_shangchi_top. Every field is set once, by bind, and is never null after
 * that.
 */
public final class HeaderShangchiTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBaojiaTip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvText;

  private HeaderShangchiTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBaojiaTip, @NonNull TextView tvContent, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvBaojiaTip = tvBaojiaTip;
    this.tvContent = tvContent;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderShangchiTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderShangchiTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params but leaves the root detached. The addView call then
    // attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.header_shangchi_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderShangchiTopBinding bind(@NonNull View rootView) {
    int id;
    // id carries the id of the current lookup out of the block on a break. If tv_content is
    // absent, tv_baojia_tip is found first and the message names tv_content.
    missingId: {
      id = R.id.tv_baojia_tip;
      TextView tvBaojiaTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBaojiaTip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // All three children were found. The cast still throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new HeaderShangchiTopBinding((ConstraintLayout) rootView, tvBaojiaTip, tvContent,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
