/*
 * Binds the fr_flip_card_success layout to ten descendant views, including a CusImageView, two
 * ShapeText views and base, which is taken as a plain View with no narrower type. Callers get an
 * instance from inflate, which inflates the layout and may attach it to a parent, or from bind on
 * an existing root. bind checks every id before building and throws for the first one absent.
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
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeText;

public final class FrFlipCardSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View base;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBj;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ShapeText spLeft;

  @NonNull
  public final ShapeText spRight;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private FrFlipCardSuccessBinding(@NonNull ConstraintLayout root, @NonNull View base,
      @NonNull CusImageView civImg, @NonNull ImageView ivBg, @NonNull ImageView ivBj,
      @NonNull ImageView ivClose, @NonNull ImageView ivTitle, @NonNull ShapeText spLeft,
      @NonNull ShapeText spRight, @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.root = root;
    this.base = base;
    this.civImg = civImg;
    this.ivBg = ivBg;
    this.ivBj = ivBj;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.spLeft = spLeft;
    this.spRight = spRight;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrFlipCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFlipCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the result is the layout root; addView then attaches it
    // when requested, and a null parent with attachToParent true fails on that call.
    View root = inflater.inflate(R.layout.fr_flip_card_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in alphabetical order: if base through sp_left exist but sp_right is missing,
   * id holds R.id.sp_right when the break runs and the thrown message names it, while tv_msg and
   * tv_title are left unchecked.
   */
  @NonNull
  public static FrFlipCardSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.base;
      // Because base is declared as View, any view class under this id is accepted; the typed
      // lookups below instead throw ClassCastException when the found view has a different class.
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_img;
      CusImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bj;
      ImageView ivBj = ViewBindings.findChildViewById(rootView, id);
      if (ivBj == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.sp_left;
      ShapeText spLeft = ViewBindings.findChildViewById(rootView, id);
      if (spLeft == null) {
        break missingId;
      }

      id = R.id.sp_right;
      ShapeText spRight = ViewBindings.findChildViewById(rootView, id);
      if (spRight == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast is the last check.
      return new FrFlipCardSuccessBinding((ConstraintLayout) rootView, base, civImg, ivBg, ivBj,
          ivClose, ivTitle, spLeft, spRight, tvMsg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
