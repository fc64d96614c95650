/*
 * Wraps the item_jp_preview_3 layout: the same children as the other preview bindings plus a tvNum
 * text, seven child views in all. inflate builds the tree from the layout and bind resolves each
 * child by id in field order, storing them with the root in final fields of a new instance created
 * through the private constructor. The first missing id stops bind with a NullPointerException
 * that names it; a root that is not a ConstraintLayout fails at the cast in the return.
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

public final class ItemJpPreview3Binding implements ViewBinding {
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

  /**
   * The only child this binding has beyond the two other preview bindings; bind looks it up
   * between tv_desc and tv_shang_name.
   */
  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvShangName;

  private ItemJpPreview3Binding(@NonNull ConstraintLayout rootView, @NonNull CusImageView cv1,
      @NonNull CusImageView cvSellOut, @NonNull CusImageView cvShangIcon,
      @NonNull ShapeText stProbability, @NonNull TextView tvDesc, @NonNull TextView tvNum,
      @NonNull TextView tvShangName) {
    this.rootView = rootView;
    this.cv1 = cv1;
    this.cvSellOut = cvSellOut;
    this.cvShangIcon = cvShangIcon;
    this.stProbability = stProbability;
    this.tvDesc = tvDesc;
    this.tvNum = tvNum;
    this.tvShangName = tvShangName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJpPreview3Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, leaving it detached; the caller adds it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJpPreview3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_jp_preview_3, parent, false);
    // Adding by hand after inflating unattached keeps the inflated root as the value bound below;
    // with a null parent this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJpPreview3Binding bind(@NonNull View rootView) {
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

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_shang_name;
      TextView tvShangName = ViewBindings.findChildViewById(rootView, id);
      if (tvShangName == null) {
        break missingId;
      }

      return new ItemJpPreview3Binding((ConstraintLayout) rootView, cv1, cvSellOut, cvShangIcon,
          stProbability, tvDesc, tvNum, tvShangName);
    }
    // getResourceName maps the failed id to its full name, so a missing tv_num yields a message
    // ending in id/tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
