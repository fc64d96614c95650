/*
 * Holds typed references to the thirteen required views of the small_baji_dialog layout under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which checks the ids one by
 * one in declaration order. bind builds the holder only if every id resolves; the first missing id
 * stops the search and is named in a NullPointerException. Each field is final and set once, so a
 * binding always refers to the one tree it was bound to.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public final class SmallBajiDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageButton, so the view under iv_close must be an ImageButton or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ImageView ivJiao;

  @NonNull
  public final ImageView ivReduce;

  /**
   * Declared as a Space, which reserves layout room and draws nothing.
   */
  @NonNull
  public final Space llTime;

  @NonNull
  public final Space spJiao;

  @NonNull
  public final Space spaceAli;

  @NonNull
  public final ShapeText tvRecomend;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView vAlipay;

  @NonNull
  public final ImageView vBg;

  @NonNull
  public final TextView vMore;

  @NonNull
  public final ImageView vWxpay;

  private SmallBajiDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ivClose,
      @NonNull ImageView ivJiao, @NonNull ImageView ivReduce, @NonNull Space llTime,
      @NonNull Space spJiao, @NonNull Space spaceAli, @NonNull ShapeText tvRecomend,
      @NonNull TextView tvState, @NonNull TextView tvTime, @NonNull ImageView vAlipay,
      @NonNull ImageView vBg, @NonNull TextView vMore, @NonNull ImageView vWxpay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivJiao = ivJiao;
    this.ivReduce = ivReduce;
    this.llTime = llTime;
    this.spJiao = spJiao;
    this.spaceAli = spaceAli;
    this.tvRecomend = tvRecomend;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.vAlipay = vAlipay;
    this.vBg = vBg;
    this.vMore = vMore;
    this.vWxpay = vWxpay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallBajiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes are not turned into layout params until
    // it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallBajiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; passing true would hand
    // bind the parent instead.
    View root = inflater.inflate(R.layout.small_baji_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallBajiDialogBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.iv_close;
      // Example: with iv_close missing, the search stops here, no later id such as v_wxpay is
      // checked, and the message names iv_close.
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ll_time;
      Space llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.sp_jiao;
      Space spJiao = ViewBindings.findChildViewById(rootView, id);
      if (spJiao == null) {
        break missingId;
      }

      id = R.id.space_ali;
      Space spaceAli = ViewBindings.findChildViewById(rootView, id);
      if (spaceAli == null) {
        break missingId;
      }

      id = R.id.tv_recomend;
      ShapeText tvRecomend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomend == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_alipay;
      ImageView vAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vAlipay == null) {
        break missingId;
      }

      id = R.id.v_bg;
      ImageView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_more;
      TextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.v_wxpay;
      ImageView vWxpay = ViewBindings.findChildViewById(rootView, id);
      if (vWxpay == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two views of the same type,
      // such as ivJiao and ivReduce, would still compile but bind the wrong views.
      return new SmallBajiDialogBinding((ConstraintLayout) rootView, ivClose, ivJiao, ivReduce,
          llTime, spJiao, spaceAli, tvRecomend, tvState, tvTime, vAlipay, vBg, vMore, vWxpay);
    }
    // Turns the numeric id into its resource name so the error text is readable; this runs only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
