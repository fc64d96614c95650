/*
 * Binds the fr_shang_record_child layout's ConstraintLayout root and ten required children to
 * final public fields; these include a RecyclerView, a ShapeView and a CusImageView. The inflate
 * overloads create the tree and funnel it into bind. bind checks ids from cv_wawa_icon through
 * view_right in a fixed order and stops at the first one missing, throwing NullPointerException
 * with that id's resource name. Only a complete set of lookups reaches the private constructor, so
 * every field of a returned binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeView;

public final class FrShangRecordChildBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view that bind received.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CusImageView cvWawaIcon;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeView svTop;

  @NonNull
  public final TextView tvShangDesc;

  @NonNull
  public final TextView tvShangName;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  /**
   * Private, so the references stored here come only from bind's successful lookups.
   */
  private FrShangRecordChildBinding(@NonNull ConstraintLayout root,
      @NonNull CusImageView cvWawaIcon, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull RecyclerView recyclerView, @NonNull ShapeView svTop, @NonNull TextView tvShangDesc,
      @NonNull TextView tvShangName, @NonNull View view2, @NonNull View viewLeft,
      @NonNull View viewRight) {
    this.root = root;
    this.cvWawaIcon = cvWawaIcon;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.recyclerView = recyclerView;
    this.svTop = svTop;
    this.tvShangDesc = tvShangDesc;
    this.tvShangName = tvShangName;
    this.view2 = view2;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrShangRecordChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrShangRecordChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps inflate's result the layout root; a given parent only supplies LayoutParams
    // until the addView below.
    View root = inflater.inflate(R.layout.fr_shang_record_child, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrShangRecordChildBinding bind(@NonNull View rootView) {
    // After a break, id still holds the last id tried, which is the one reported below.
    int id;
    missingId: {
      id = R.id.cv_wawa_icon;
      // A view found under this id but of another class fails the assignment with
      // ClassCastException.
      CusImageView cvWawaIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvWawaIcon == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // This id is spelled R.id.recyclerView, unlike the snake_case ids around it, so the layout
      // must declare exactly that name.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sv_top;
      ShapeView svTop = ViewBindings.findChildViewById(rootView, id);
      if (svTop == null) {
        break missingId;
      }

      id = R.id.tv_shang_desc;
      TextView tvShangDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShangDesc == null) {
        break missingId;
      }

      id = R.id.tv_shang_name;
      TextView tvShangName = ViewBindings.findChildViewById(rootView, id);
      if (tvShangName == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all ten lookups succeeded.
      return new FrShangRecordChildBinding((ConstraintLayout) rootView, cvWawaIcon, ivLeft, ivRight,
          recyclerView, svTop, tvShangDesc, tvShangName, view2, viewLeft, viewRight);
    }
    // Reports, for example, "com.dorsavik.jugou:id/iv_left" when cv_wawa_icon was found but
    // iv_left was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
