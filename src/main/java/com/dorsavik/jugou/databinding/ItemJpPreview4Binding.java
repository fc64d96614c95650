/*
 * Binds the item_jp_preview_4 layout to typed fields. inflate builds the view tree, and bind looks
 * up seven child views by ID and keeps them, with the ConstraintLayout root, in final fields, so
 * callers reach the widgets without repeated lookups. Both inflate overloads end in bind, and bind
 * can also be called directly on a view already inflated from the same layout. A failed lookup
 * stops construction with an exception naming the first ID that was not found.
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

public final class ItemJpPreview4Binding implements ViewBinding {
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
  public final TextView tvNum;

  @NonNull
  public final TextView tvShangName;

  private ItemJpPreview4Binding(@NonNull ConstraintLayout rootView, @NonNull CusImageView cv1,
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
  public static ItemJpPreview4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJpPreview4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params generated for that container;
    // attaching is left to the next step, so a caller passing attachToParent true must supply a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_jp_preview_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJpPreview4Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so when a lookup returns null and breaks out of
    // this labelled block, id still holds the ID that failed. Lookups run in field order and stop
    // at the first miss: if cv_sell_out is absent, cv1 is found, id is R.id.cv_sell_out at the
    // break, and nothing after it is searched.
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

      // The cast assumes the layout's root is a ConstraintLayout; binding a view of another type
      // fails here with ClassCastException even when every child was found.
      return new ItemJpPreview4Binding((ConstraintLayout) rootView, cv1, cvSellOut, cvShangIcon,
          stProbability, tvDesc, tvNum, tvShangName);
    }
    // This line is reached only after a failed lookup. getResourceName turns the numeric ID into a
    // readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
