/*
 * Binds the dialog_lack layout: the root ConstraintLayout, a nested bottom ConstraintLayout, three
 * ShapeText views, a MaxHeightRecyclerView and a Space. inflate builds the tree and passes it to
 * bind. bind looks up the six views by id in a fixed order and returns a fully populated binding
 * or throws, naming the first one missing. Callers can rely on every public field being non-null.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.MaxHeightRecyclerView;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogLackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Found among the root's descendants, so it is a separate ConstraintLayout from rootLayout.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  /**
   * Declared as MaxHeightRecyclerView, so the layout's rv_list view must be that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView rvList;

  @NonNull
  public final Space space;

  /**
   * title is a ShapeText here, not a plain TextView, so ShapeText methods are available on it
   * without a cast.
   */
  @NonNull
  public final ShapeText title;

  private DialogLackBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout clBottom,
      @NonNull ShapeText negative, @NonNull ShapeText positive,
      @NonNull MaxHeightRecyclerView rvList, @NonNull Space space, @NonNull ShapeText title) {
    this.rootLayout = rootLayout;
    this.clBottom = clBottom;
    this.negative = negative;
    this.positive = positive;
    this.rvList = rvList;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogLackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value; attaching, if
    // asked for, follows through addView.
    View root = inflater.inflate(R.layout.dialog_lack, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      // The lookup covers rootView's descendants only; it returns null, not an exception, when the
      // id is absent.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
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

      // Example: if rv_list is missing, cl_bottom, negative and positive have already been found,
      // id becomes R.id.rv_list, and the exception names rv_list.
      id = R.id.rv_list;
      MaxHeightRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      ShapeText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root, which must be a ConstraintLayout, after all six lookups pass.
      return new DialogLackBinding((ConstraintLayout) rootView, clBottom, negative, positive, rvList,
          space, title);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
