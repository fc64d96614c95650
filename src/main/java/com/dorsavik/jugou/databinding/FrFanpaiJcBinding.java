/*
 * Wraps an inflated fr_fanpai_jc layout, whose root must be a ConstraintLayout, and exposes
 * eighteen of its descendant views as final fields so callers need no further id lookups. Both
 * inflate methods inflate the layout and pass the root to bind, which can also be called on a root
 * inflated elsewhere. bind resolves each required id in a fixed alphabetical order and builds an
 * instance only when all of them are found. Otherwise it throws a NullPointerException that names
 * the first missing id.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public final class FrFanpaiJcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Every public field is final and set once in the private constructor, and bind only constructs
   * after each lookup returned a view, so none of these fields is ever null.
   */
  @NonNull
  public final ImageView ivBase;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView rvHead;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceQipao;

  @NonNull
  public final ShapeText stBk;

  @NonNull
  public final TextView tvBj;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeftNum;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSelectContent;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private FrFanpaiJcBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBase,
      @NonNull ImageView ivBottom, @NonNull ImageView ivButton, @NonNull ImageView ivTitle,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView rvHead, @NonNull RecyclerView rvList,
      @NonNull Space space, @NonNull Space spaceQipao, @NonNull ShapeText stBk,
      @NonNull TextView tvBj, @NonNull TextView tvContent, @NonNull TextView tvLeftNum,
      @NonNull TextView tvSelect, @NonNull TextView tvSelectContent, @NonNull TextView tvSelectCount,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivBase = ivBase;
    this.ivBottom = ivBottom;
    this.ivButton = ivButton;
    this.ivTitle = ivTitle;
    this.progressbar = progressbar;
    this.rvHead = rvHead;
    this.rvList = rvList;
    this.space = space;
    this.spaceQipao = spaceQipao;
    this.stBk = stBk;
    this.tvBj = tvBj;
    this.tvContent = tvContent;
    this.tvLeftNum = tvLeftNum;
    this.tvSelect = tvSelect;
    this.tvSelectContent = tvSelectContent;
    this.tvSelectCount = tvSelectCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, LayoutInflater ignores the root's layout_ attributes, so the returned root has
   * no layout params until a caller adds it to a container.
   */
  @NonNull
  public static FrFanpaiJcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFanpaiJcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root rather than the
    // parent; a given parent only supplies layout params, and attaching happens through the
    // addView below.
    View root = inflater.inflate(R.layout.fr_fanpai_jc, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if every view up to tv_content exists but tv_left_num does not, the thirteenth
   * lookup returns null while id holds R.id.tv_left_num, the break skips the return, and the
   * exception names that id; later ids are never checked, so one call reports only the first
   * absence.
   */
  @NonNull
  public static FrFanpaiJcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_base;
      // findChildViewById searches the views below rootView, not rootView itself, and its generic
      // result is assigned to the declared type, so a view found under this id that is not an
      // ImageView throws ClassCastException here instead of the missing-view error.
      ImageView ivBase = ViewBindings.findChildViewById(rootView, id);
      if (ivBase == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_button;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv_head;
      RecyclerView rvHead = ViewBindings.findChildViewById(rootView, id);
      if (rvHead == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_qipao;
      Space spaceQipao = ViewBindings.findChildViewById(rootView, id);
      if (spaceQipao == null) {
        break missingId;
      }

      id = R.id.st_bk;
      ShapeText stBk = ViewBindings.findChildViewById(rootView, id);
      if (stBk == null) {
        break missingId;
      }

      id = R.id.tv_bj;
      TextView tvBj = ViewBindings.findChildViewById(rootView, id);
      if (tvBj == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_left_num;
      TextView tvLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftNum == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_content;
      TextView tvSelectContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectContent == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all eighteen lookups succeed, so a root of the wrong type
      // shows up as a ClassCastException, not as a missing view.
      return new FrFanpaiJcBinding((ConstraintLayout) rootView, ivBase, ivBottom, ivButton, ivTitle,
          progressbar, rvHead, rvList, space, spaceQipao, stBk, tvBj, tvContent, tvLeftNum,
          tvSelect, tvSelectContent, tvSelectCount, tvTime, tvTitle);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
