/*
 * Binds the views of the dialog_open_pack_record layout to typed fields: two ShapeView
 * backgrounds, a close image, a RoundRecycleView list and a title. inflate creates the tree from
 * that layout and calls bind. bind finds each child by id and fails on the first missing one;
 * otherwise it returns one immutable instance around the root.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.RoundRecycleView;
import com.dorsavik.jugou.view.ShapeView;

public final class DialogOpenPackRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeView baseInside;

  @NonNull
  public final ImageView close;

  /**
   * A RoundRecycleView and not a plain RecyclerView, so the layout must declare that class under
   * rv_list for the typed lookup to match.
   */
  @NonNull
  public final RoundRecycleView rvList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private DialogOpenPackRecordBinding(@NonNull ConstraintLayout root, @NonNull ShapeView base,
      @NonNull ShapeView baseInside, @NonNull ImageView close, @NonNull RoundRecycleView rvList,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.base = base;
    this.baseInside = baseInside;
    this.close = close;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogOpenPackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenPackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflater returns the layout root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_open_pack_record, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenPackRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block: a break leaves id set to the missing view's id, so the code after the block
    // reports that view; the return inside runs only after all five lookups succeed.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.base_inside;
      ShapeView baseInside = ViewBindings.findChildViewById(rootView, id);
      if (baseInside == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RoundRecycleView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogOpenPackRecordBinding((ConstraintLayout) rootView, base, baseInside, close,
          rvList, tvTitle);
    }
    // Reports the first missing view in lookup order, e.g. base before tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
