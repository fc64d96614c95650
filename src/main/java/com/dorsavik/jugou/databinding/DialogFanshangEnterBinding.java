/*
 * Binds the dialog_fanshang_enter layout to 22 typed view fields under a ConstraintLayout root.
 * They are three nested ConstraintLayouts, two RecyclerViews, two ComposeTextViews, three
 * ShapeText views, three Space placeholders, a Guideline, three image views, two text views and
 * three plain views. Both inflate overloads end in bind, and bind may also wrap an existing tree.
 * bind resolves the children one by one in a fixed order and builds the binding only when all 22
 * are present, so callers can use any field without a null check.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogFanshangEnterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View base;

  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView close;

  /**
   * consButton, consHead and consList are ConstraintLayouts themselves. The lookup searches below
   * each child of the root, so a match does not have to be a direct child.
   */
  @NonNull
  public final ConstraintLayout consButton;

  @NonNull
  public final ConstraintLayout consHead;

  @NonNull
  public final ConstraintLayout consList;

  @NonNull
  public final ComposeTextView ctvExtra;

  @NonNull
  public final ComposeTextView ctvShangchi;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing, yet bind still requires one to be
   * present under the gl id.
   */
  @NonNull
  public final Guideline gl;

  @NonNull
  public final ImageView ivBaojia;

  /**
   * This field is declared as a plain View, so the layout may use any view class for iv_line
   * without breaking the assignment in bind.
   */
  @NonNull
  public final View ivLine;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView rvHead;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The three Space fields are invisible platform placeholders. They carry no content, but a
   * missing one still makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceBlank;

  @NonNull
  public final Space spaceHead;

  @NonNull
  public final ShapeText stBk;

  @NonNull
  public final ShapeText stButtom;

  @NonNull
  public final ShapeText svChooseTime;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor is private, so an instance can only come from bind after all 22 lookups
   * succeed. The argument order mirrors the field order.
   */
  private DialogFanshangEnterBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull View bottom, @NonNull ImageView close, @NonNull ConstraintLayout consButton,
      @NonNull ConstraintLayout consHead, @NonNull ConstraintLayout consList,
      @NonNull ComposeTextView ctvExtra, @NonNull ComposeTextView ctvShangchi,
      @NonNull Guideline gl, @NonNull ImageView ivBaojia, @NonNull View ivLine,
      @NonNull ImageView ivTitle, @NonNull RecyclerView rvHead, @NonNull RecyclerView rvList,
      @NonNull Space space, @NonNull Space spaceBlank, @NonNull Space spaceHead,
      @NonNull ShapeText stBk, @NonNull ShapeText stButtom, @NonNull ShapeText svChooseTime,
      @NonNull TextView tvCount, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.base = base;
    this.bottom = bottom;
    this.close = close;
    this.consButton = consButton;
    this.consHead = consHead;
    this.consList = consList;
    this.ctvExtra = ctvExtra;
    this.ctvShangchi = ctvShangchi;
    this.gl = gl;
    this.ivBaojia = ivBaojia;
    this.ivLine = ivLine;
    this.ivTitle = ivTitle;
    this.rvHead = rvHead;
    this.rvList = rvList;
    this.space = space;
    this.spaceBlank = spaceBlank;
    this.spaceHead = spaceHead;
    this.stBk = stBk;
    this.stButtom = stButtom;
    this.svChooseTime = svChooseTime;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanshangEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanshangEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent afterward, so
    // parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.dialog_fanshang_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanshangEnterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so a break leaves id on the first view not
      // found. For example, with both gl and tv_count absent, the lookups stop at gl and the
      // message names gl.
      id = R.id.base;
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cons_button;
      // findChildViewById is generic, and its result is cast to the declared type at this
      // assignment. A view of another class under cons_button therefore throws ClassCastException
      // rather than reaching the null check.
      ConstraintLayout consButton = ViewBindings.findChildViewById(rootView, id);
      if (consButton == null) {
        break missingId;
      }

      id = R.id.cons_head;
      ConstraintLayout consHead = ViewBindings.findChildViewById(rootView, id);
      if (consHead == null) {
        break missingId;
      }

      id = R.id.cons_list;
      ConstraintLayout consList = ViewBindings.findChildViewById(rootView, id);
      if (consList == null) {
        break missingId;
      }

      id = R.id.ctv_extra;
      ComposeTextView ctvExtra = ViewBindings.findChildViewById(rootView, id);
      if (ctvExtra == null) {
        break missingId;
      }

      id = R.id.ctv_shangchi;
      ComposeTextView ctvShangchi = ViewBindings.findChildViewById(rootView, id);
      if (ctvShangchi == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.iv_baojia;
      ImageView ivBaojia = ViewBindings.findChildViewById(rootView, id);
      if (ivBaojia == null) {
        break missingId;
      }

      id = R.id.iv_line;
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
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

      id = R.id.space_blank;
      Space spaceBlank = ViewBindings.findChildViewById(rootView, id);
      if (spaceBlank == null) {
        break missingId;
      }

      id = R.id.space_head;
      Space spaceHead = ViewBindings.findChildViewById(rootView, id);
      if (spaceHead == null) {
        break missingId;
      }

      id = R.id.st_bk;
      ShapeText stBk = ViewBindings.findChildViewById(rootView, id);
      if (stBk == null) {
        break missingId;
      }

      id = R.id.st_buttom;
      ShapeText stButtom = ViewBindings.findChildViewById(rootView, id);
      if (stButtom == null) {
        break missingId;
      }

      id = R.id.sv_choose_time;
      ShapeText svChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (svChooseTime == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree with a different root class fails here
      // even when all children exist.
      return new DialogFanshangEnterBinding((ConstraintLayout) rootView, base, bottom, close,
          consButton, consHead, consList, ctvExtra, ctvShangchi, gl, ivBaojia, ivLine, ivTitle,
          rvHead, rvList, space, spaceBlank, spaceHead, stBk, stButtom, svChooseTime, tvCount,
          tvTime);
    }
    // The message holds the full resource name, e.g. "com.dorsavik.jugou:id/tv_time" when only
    // tv_time is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
