/*
 * Binds the item_jp_preview_recommend layout, holding its ConstraintLayout root plus the
 * cv_shang_icon image and the tv_desc text view. inflate produces the view tree and hands it to
 * bind, which finds both children and fails with an exception naming the first one it cannot find.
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

public final class ItemJpPreviewRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView cvShangIcon;

  @NonNull
  public final TextView tvDesc;

  private ItemJpPreviewRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView cvShangIcon, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.cvShangIcon = cvShangIcon;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJpPreviewRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJpPreviewRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_jp_preview_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJpPreviewRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return. id then names whichever of the two lookups
    // came back null, and cv_shang_icon is checked first, so if both are absent the message names
    // cv_shang_icon.
    missingId: {
      id = R.id.cv_shang_icon;
      CusImageView cvShangIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvShangIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemJpPreviewRecommendBinding((ConstraintLayout) rootView, cvShangIcon, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
