/*
 * Binds the highlight screen's eight child views (three image views, two linear layouts, two text
 * views and a ViewPager2) to one object. inflate turns ac_highlight into a view tree and passes
 * its root to bind, and bind fetches each id in turn. It calls the private constructor only once
 * every lookup has succeeded. A missing id ends the search at once, so only the first absent view
 * is named in the thrown NullPointerException.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorsavik.jugou.R;

/**
 * Holds the views of ac_highlight. Every field is set once, by bind, and is never null after
 * that.
 */
public final class AcHighlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDownArrow;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final TextView tvMyHighlight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Reached only from bind, with every argument already checked for null.
   */
  private AcHighlightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDownArrow,
      @NonNull ImageView ivDownload, @NonNull ImageView ivShare, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llIcon, @NonNull TextView tvMyHighlight, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.ivDownArrow = ivDownArrow;
    this.ivDownload = ivDownload;
    this.ivShare = ivShare;
    this.llEmpty = llEmpty;
    this.llIcon = llIcon;
    this.tvMyHighlight = tvMyHighlight;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating into a null parent without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.ac_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcHighlightBinding bind(@NonNull View rootView) {
    // Records the id being looked up; after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_down_arrow;
      ImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.tv_my_highlight;
      TextView tvMyHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvMyHighlight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      // findChildViewById is generic, so a view with id vp that is not a ViewPager2 fails with
      // ClassCastException on this assignment, not with the missing-id error.
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new AcHighlightBinding((ConstraintLayout) rootView, ivDownArrow, ivDownload, ivShare,
          llEmpty, llIcon, tvMyHighlight, tvTitle, vp);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; for
    // example, if only tv_title is absent, the message ends with id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
