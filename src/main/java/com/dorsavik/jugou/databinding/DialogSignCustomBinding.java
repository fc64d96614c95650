/*
 * Inflates or wraps the dialog_sign_custom layout and exposes its nine required children, six
 * ImageViews and three TextViews, as final public fields. Control flows from either inflate
 * overload into bind, which looks each child up by id. On the first absent child it aborts with a
 * named NullPointerException; otherwise it passes all of them, with the cast root, to the private
 * constructor.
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

public final class DialogSignCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivCoinLeft;

  @NonNull
  public final ImageView ivCoinRight;

  @NonNull
  public final ImageView ivJiahao;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvSure;

  private DialogSignCustomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull ImageView close, @NonNull ImageView ivCoinLeft, @NonNull ImageView ivCoinRight,
      @NonNull ImageView ivJiahao, @NonNull ImageView ivTitle, @NonNull TextView tvDesc,
      @NonNull TextView tvDesc2, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.ivCoinLeft = ivCoinLeft;
    this.ivCoinRight = ivCoinRight;
    this.ivJiahao = ivJiahao;
    this.ivTitle = ivTitle;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller must add getRoot to a parent or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_custom, parent, false);
    // Attachment happens after inflation, so a null parent with attachToParent true fails here
    // with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignCustomBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched, so after a break it names the absent view
    // for the message below.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_coin_left;
      // Typed ImageView here, while DialogSignChargeBinding reads the same id name as Space; each
      // binding casts to its own declared type.
      ImageView ivCoinLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinLeft == null) {
        break missingId;
      }

      id = R.id.iv_coin_right;
      ImageView ivCoinRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinRight == null) {
        break missingId;
      }

      id = R.id.iv_jiahao;
      ImageView ivJiahao = ViewBindings.findChildViewById(rootView, id);
      if (ivJiahao == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the bound view is not a
      // ConstraintLayout, even when every child was found.
      return new DialogSignCustomBinding((ConstraintLayout) rootView, base, close, ivCoinLeft,
          ivCoinRight, ivJiahao, ivTitle, tvDesc, tvDesc2, tvSure);
    }
    // Labels and local variables occupy separate namespaces in Java, so this variable can share
    // the block label's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
