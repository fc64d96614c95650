/*
 * Wraps the item_jp_preview_1 layout: inflate builds the tree and bind resolves six child views by
 * id, three CusImageViews, a ShapeText and two TextViews, then stores them with the root in final
 * fields. Instances are made only by bind through the private constructor, so each public field of
 * a returned binding is non-null. Lookup stops at the first missing id, which bind reports in a
 * NullPointerException, and the root must be a ConstraintLayout for the final cast to succeed.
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
import com.dorsavik.jugou.view.ShapeText;

public final class ItemJpPreview1Binding implements ViewBinding {
  /**
   * The inflated root itself, held privately and handed out by getRoot; every child field is found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView cv1;

  @NonNull
  public final CusImageView cvSellOut;

  @NonNull
  public final CusImageView cvShangIcon;

  @NonNull
  public final ShapeText stProbability;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvShangName;

  private ItemJpPreview1Binding(@NonNull ConstraintLayout rootView, @NonNull CusImageView cv1,
      @NonNull CusImageView cvSellOut, @NonNull CusImageView cvShangIcon,
      @NonNull ShapeText stProbability, @NonNull TextView tvDesc, @NonNull TextView tvShangName) {
    this.rootView = rootView;
    this.cv1 = cv1;
    this.cvSellOut = cvSellOut;
    this.cvShangIcon = cvShangIcon;
    this.stProbability = stProbability;
    this.tvDesc = tvDesc;
    this.tvShangName = tvShangName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJpPreview1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params built from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJpPreview1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not the parent, which
    // is what bind needs; addView below attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_jp_preview_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJpPreview1Binding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.cv_1;
      CusImageView cv1 = ViewBindings.findChildViewById(rootView, id);
      if (cv1 == null) {
        break missingId;
      }

      id = R.id.cv_sell_out;
      CusImageView cvSellOut = ViewBindings.findChildViewById(rootView, id);
      if (cvSellOut == null) {
        break missingId;
      }

      id = R.id.cv_shang_icon;
      CusImageView cvShangIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvShangIcon == null) {
        break missingId;
      }

      id = R.id.st_probability;
      ShapeText stProbability = ViewBindings.findChildViewById(rootView, id);
      if (stProbability == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_shang_name;
      TextView tvShangName = ViewBindings.findChildViewById(rootView, id);
      if (tvShangName == null) {
        break missingId;
      }

      return new ItemJpPreview1Binding((ConstraintLayout) rootView, cv1, cvSellOut, cvShangIcon,
          stProbability, tvDesc, tvShangName);
    }
    // id is the lookup that failed: with tv_desc and tv_shang_name both absent, tv_desc is checked
    // first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
