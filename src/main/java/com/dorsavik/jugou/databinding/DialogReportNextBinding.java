/*
 * Binds the dialog_report_next layout's five children to final fields: a ShapeView, two ShapeText
 * views, a RecyclerView and a title TextView. inflate passes the fresh root to bind, which looks
 * up each child by id in order. bind throws on the first id that is not found, so a built binding
 * always holds all five.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

public final class DialogReportNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ShapeView found by id as a child. It is distinct from rootView, the layout root that getRoot
   * returns.
   */
  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  /**
   * Bound as found. Nothing in this class sets an adapter or layout manager, so the caller has to
   * configure the list before it can show items.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  private DialogReportNextBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull RecyclerView rvList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.negative = negative;
    this.positive = positive;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is the view returned. Attaching to parent is
    // left to the branch below.
    View root = inflater.inflate(R.layout.dialog_report_next, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent; with null it throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportNextBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Each break leaves id holding the failed lookup. Example: if negative is present but positive
    // is missing, the exception names positive and the remaining lookups are skipped.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.negative;
      ShapeText negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose root is another class fails
      // with ClassCastException after the lookups.
      return new DialogReportNextBinding((ConstraintLayout) rootView, base, negative, positive,
          rvList, tvTitle);
    }
    // The numeric id is converted to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
