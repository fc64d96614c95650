/*
 * Wraps the item_jp_preview_2 layout, with the same six child views as the first preview binding
 * but read from its own layout resource. inflate turns the layout into views and passes the root
 * to bind, which finds each child by id in a fixed order and keeps them with the root in final
 * fields. A missing child ends bind with a NullPointerException naming its id.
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

public final class ItemJpPreview2Binding implements ViewBinding {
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

  private ItemJpPreview2Binding(@NonNull ConstraintLayout rootView, @NonNull CusImageView cv1,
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
  public static ItemJpPreview2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJpPreview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns the layout root; a true attachToRoot would
    // return parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_jp_preview_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJpPreview2Binding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // Lookups run cv_1, cv_sell_out, cv_shang_icon, st_probability, tv_desc, tv_shang_name; id
      // is overwritten before each so the error reports the one that failed.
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

      // The cast is the last step, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all six children are found.
      return new ItemJpPreview2Binding((ConstraintLayout) rootView, cv1, cvSellOut, cvShangIcon,
          stProbability, tvDesc, tvShangName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
