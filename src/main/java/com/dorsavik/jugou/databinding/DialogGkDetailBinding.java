/*
 * Wraps an inflated dialog_gk_detail layout and exposes its root ConstraintLayout plus eleven of
 * its descendant views as final public fields. Callers get an instance either from inflate, which
 * builds the view tree and then hands it to bind, or from bind directly on a tree built elsewhere.
 * bind looks up each view by id in a fixed order and builds the object only once all eleven are
 * found, so every field is non-null after construction. A missing view makes bind throw instead of
 * returning a partial binding.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogGkDetailBinding implements ViewBinding {
  /**
   * The same object that bind received as rootView, cast to ConstraintLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView ctShangType;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final RoundedImageView ivShangIcon;

  @NonNull
  public final ImageView ivTitle;

  /**
   * This binding only finds the RecyclerView; nothing here sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeText stCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogGkDetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull View base,
      @NonNull ImageView close, @NonNull TextView ctShangType, @NonNull CusImageView ivImage,
      @NonNull RoundedImageView ivShangIcon, @NonNull ImageView ivTitle,
      @NonNull RecyclerView rvList, @NonNull Space space, @NonNull ShapeText stCount,
      @NonNull TextView tvName, @NonNull TextView tvScore) {
    this.rootLayout = rootLayout;
    this.base = base;
    this.close = close;
    this.ctShangType = ctShangType;
    this.ivImage = ivImage;
    this.ivShangIcon = ivShangIcon;
    this.ivTitle = ivTitle;
    this.rvList = rvList;
    this.space = space;
    this.stCount = stCount;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogGkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no parent to build layout params from,
    // and the root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so the parent only supplies the
    // root's layout params; inflating with true would return the parent instead of the layout
    // root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.dialog_gk_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGkDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Labeled block: each failed lookup breaks to the code after the block, so the constructor
    // call at its end runs only if all eleven lookups succeed.
    missingId: {
      id = R.id.base;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // and returns null when no view has the id.
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ct_shang_type;
      TextView ctShangType = ViewBindings.findChildViewById(rootView, id);
      if (ctShangType == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_shang_icon;
      RoundedImageView ivShangIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShangIcon == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // Example: if the layout lacks rv_list, the six lookups above have passed, id becomes
      // R.id.rv_list here, the null check breaks out, and the exception names rv_list.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.st_count;
      ShapeText stCount = ViewBindings.findChildViewById(rootView, id);
      if (stCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; it is
      // reached only after every lookup has passed.
      return new DialogGkDetailBinding((ConstraintLayout) rootView, base, close, ctShangType,
          ivImage, ivShangIcon, ivTitle, rvList, space, stCount, tvName, tvScore);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view;
    // throwing here keeps bind from ever returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
