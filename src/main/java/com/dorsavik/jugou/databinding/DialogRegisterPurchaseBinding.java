/*
 * Binds the children of the dialog_register_purchase layout to typed final fields, so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind resolves each child by id in a fixed order and calls the private constructor
 * only after all of them are found. If a child is missing, bind stops at the first one and throws
 * with that child's resource name. getRoot returns the same root view that bind received.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogRegisterPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ComposeTextView ctvCoin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivJiao;

  @NonNull
  public final ImageView ivReduce;

  /**
   * Filled with the root view itself, not by a child lookup, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Space spJiao;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceAli;

  @NonNull
  public final Space spaceRight;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOriginal;

  /**
   * findChildViewById is generic, and its result is cast to this declared type on assignment in
   * bind. A view with this id but of an unrelated class therefore throws ClassCastException there.
   */
  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final ShapeText tvRecomend;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView vAlipay;

  @NonNull
  public final TextView vMore;

  @NonNull
  public final ImageView vPay;

  @NonNull
  public final ImageView vWxpay;

  private DialogRegisterPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ComposeTextView ctvCoin, @NonNull ImageView ivClose, @NonNull ImageView ivJiao,
      @NonNull ImageView ivReduce, @NonNull ConstraintLayout root, @NonNull Space spJiao,
      @NonNull Space space, @NonNull Space spaceAli, @NonNull Space spaceRight,
      @NonNull TextView tvDesc, @NonNull TextView tvOriginal, @NonNull AppCompatTextView tvPrice,
      @NonNull ShapeText tvRecomend, @NonNull TextView tvTime, @NonNull ImageView vAlipay,
      @NonNull TextView vMore, @NonNull ImageView vPay, @NonNull ImageView vWxpay) {
    this.rootView = rootView;
    this.base = base;
    this.ctvCoin = ctvCoin;
    this.ivClose = ivClose;
    this.ivJiao = ivJiao;
    this.ivReduce = ivReduce;
    this.root = root;
    this.spJiao = spJiao;
    this.space = space;
    this.spaceAli = spaceAli;
    this.spaceRight = spaceRight;
    this.tvDesc = tvDesc;
    this.tvOriginal = tvOriginal;
    this.tvPrice = tvPrice;
    this.tvRecomend = tvRecomend;
    this.tvTime = tvTime;
    this.vAlipay = vAlipay;
    this.vMore = vMore;
    this.vPay = vPay;
    this.vWxpay = vWxpay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the field itself, the same view that was passed to bind. After the one-argument
    // inflate it has no parent until the caller attaches it.
    return rootView;
  }

  @NonNull
  public static DialogRegisterPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to create layout params from, so the root's
    // layout_ attributes from the XML are not applied. Use the three-argument overload when those
    // attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root rather than
    // parent. parent, when given, still supplies the layout params, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.dialog_register_purchase, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Any break skips the return and reaches the throw after the block, with id still holding the
    // lookup that failed. Example: if base and ctv_coin are found but iv_close is absent, id is
    // R.id.iv_close at the break. Only that first missing id is reported, even if later ones are
    // also absent.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.ctv_coin;
      ComposeTextView ctvCoin = ViewBindings.findChildViewById(rootView, id);
      if (ctvCoin == null) {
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

      // The root is used directly instead of being looked up. If the inflated root is not a
      // ConstraintLayout, this cast throws ClassCastException once the five lookups above have
      // passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      id = R.id.space_right;
      Space spaceRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_recomend;
      ShapeText tvRecomend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomend == null) {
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

      id = R.id.v_more;
      TextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.v_pay;
      ImageView vPay = ViewBindings.findChildViewById(rootView, id);
      if (vPay == null) {
        break missingId;
      }

      id = R.id.v_wxpay;
      ImageView vWxpay = ViewBindings.findChildViewById(rootView, id);
      if (vWxpay == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast is repeated here for the private
      // rootView field.
      return new DialogRegisterPurchaseBinding((ConstraintLayout) rootView, base, ctvCoin, ivClose,
          ivJiao, ivReduce, root, spJiao, space, spaceAli, spaceRight, tvDesc, tvOriginal, tvPrice,
          tvRecomend, tvTime, vAlipay, vMore, vPay, vWxpay);
    }
    // Turns the numeric id into its full package:type/name resource name for the message. This
    // local variable does not clash with the missingId label, because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException at bind time, not later on first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
