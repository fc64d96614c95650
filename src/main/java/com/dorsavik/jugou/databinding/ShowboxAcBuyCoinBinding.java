/*
 * Holds typed references to the views of the showbox_ac_buy_coin layout so callers reach them
 * without repeated id lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up every required child id in a fixed order and constructs the holder only when
 * all twenty-one are found; otherwise it throws, naming the first missing id. The root must be a
 * ConstraintLayout, as bind casts it. Fields are final and set once in the private constructor, so
 * the references stay tied to the one inflated tree.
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

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

/**
 * The constructor is private, so instances come only from bind or from inflate, which calls it;
 * getRoot meets the ViewBinding contract so generic code can reach the tree.
 */
public final class ShowboxAcBuyCoinBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; it is the view passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final Space bottom;

  @NonNull
  public final ConstraintLayout clPay;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivJiao;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final RecyclerView rvBuy;

  @NonNull
  public final Space spJiao;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceAli;

  @NonNull
  public final ShapeView svBase;

  @NonNull
  public final Space top;

  @NonNull
  public final TextView tvBalanceHint;

  @NonNull
  public final ShapeText tvBeginLeft;

  @NonNull
  public final ShapeText tvBeginRight;

  @NonNull
  public final TextView tvBeginSTip;

  @NonNull
  public final TextView tvBeginText;

  @NonNull
  public final ShapeText tvRecomend;

  @NonNull
  public final TextView vMore;

  /**
   * Receives views that bind has already checked, and bind passes none of them as null, so every
   * public field is non-null as annotated.
   */
  private ShowboxAcBuyCoinBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull Space bottom, @NonNull ConstraintLayout clPay, @NonNull ImageView ivAlipay,
      @NonNull ImageView ivClose, @NonNull ImageView ivJiao, @NonNull ImageView ivReduce,
      @NonNull ImageView ivWeixin, @NonNull RecyclerView rvBuy, @NonNull Space spJiao,
      @NonNull Space space, @NonNull Space spaceAli, @NonNull ShapeView svBase, @NonNull Space top,
      @NonNull TextView tvBalanceHint, @NonNull ShapeText tvBeginLeft,
      @NonNull ShapeText tvBeginRight, @NonNull TextView tvBeginSTip, @NonNull TextView tvBeginText,
      @NonNull ShapeText tvRecomend, @NonNull TextView vMore) {
    // Assignment order matches the parameter list; the fields are final, so a binding never
    // switches to other views.
    this.rootView = rootView;
    this.base = base;
    this.bottom = bottom;
    this.clPay = clPay;
    this.ivAlipay = ivAlipay;
    this.ivClose = ivClose;
    this.ivJiao = ivJiao;
    this.ivReduce = ivReduce;
    this.ivWeixin = ivWeixin;
    this.rvBuy = rvBuy;
    this.spJiao = spJiao;
    this.space = space;
    this.spaceAli = spaceAli;
    this.svBase = svBase;
    this.top = top;
    this.tvBalanceHint = tvBalanceHint;
    this.tvBeginLeft = tvBeginLeft;
    this.tvBeginRight = tvBeginRight;
    this.tvBeginSTip = tvBeginSTip;
    this.tvBeginText = tvBeginText;
    this.tvRecomend = tvRecomend;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowboxAcBuyCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowboxAcBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params are built from it, but attachment stays false here and
    // is done by addView below instead. Attaching at this point would make the inflater return the
    // parent, and bind would then receive the parent rather than the layout's own root.
    View root = inflater.inflate(R.layout.showbox_ac_buy_coin, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowboxAcBuyCoinBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out past the return to the throw below, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.base;
      // Example: if the layout lacks base, id stays R.id.base, the block is left here, and the
      // exception names base before any later id is checked.
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.bottom;
      Space bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cl_pay;
      ConstraintLayout clPay = ViewBindings.findChildViewById(rootView, id);
      if (clPay == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_jiao;
      ImageView ivJiao = ViewBindings.findChildViewById(rootView, id);
      if (ivJiao == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.iv_weixin;
      ImageView ivWeixin = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixin == null) {
        break missingId;
      }

      id = R.id.rv_buy;
      RecyclerView rvBuy = ViewBindings.findChildViewById(rootView, id);
      if (rvBuy == null) {
        break missingId;
      }

      id = R.id.sp_jiao;
      Space spJiao = ViewBindings.findChildViewById(rootView, id);
      if (spJiao == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_ali;
      Space spaceAli = ViewBindings.findChildViewById(rootView, id);
      if (spaceAli == null) {
        break missingId;
      }

      id = R.id.sv_base;
      ShapeView svBase = ViewBindings.findChildViewById(rootView, id);
      if (svBase == null) {
        break missingId;
      }

      id = R.id.top;
      Space top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_balance_hint;
      TextView tvBalanceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceHint == null) {
        break missingId;
      }

      id = R.id.tv_begin_left;
      ShapeText tvBeginLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginLeft == null) {
        break missingId;
      }

      id = R.id.tv_begin_right;
      ShapeText tvBeginRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginRight == null) {
        break missingId;
      }

      id = R.id.tv_begin_s_tip;
      TextView tvBeginSTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginSTip == null) {
        break missingId;
      }

      id = R.id.tv_begin_text;
      TextView tvBeginText = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginText == null) {
        break missingId;
      }

      id = R.id.tv_recomend;
      ShapeText tvRecomend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomend == null) {
        break missingId;
      }

      id = R.id.v_more;
      TextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ShowboxAcBuyCoinBinding((ConstraintLayout) rootView, base, bottom, clPay, ivAlipay,
          ivClose, ivJiao, ivReduce, ivWeixin, rvBuy, spJiao, space, spaceAli, svBase, top,
          tvBalanceHint, tvBeginLeft, tvBeginRight, tvBeginSTip, tvBeginText, tvRecomend, vMore);
    }
    // getResourceName gives the full package:type/entry name, so when cl_pay is the first missing
    // view the message ends in id/cl_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
