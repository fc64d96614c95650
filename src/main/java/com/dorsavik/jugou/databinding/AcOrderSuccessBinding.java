/*
 * Gives typed access to the views of the R.layout.ac_order_success layout, so callers need no
 * lookups of their own. Either inflate overload builds the tree and passes its root to bind, and
 * bind can also wrap a tree inflated elsewhere. bind resolves fourteen ids in a fixed order and
 * either returns a binding with every field set or throws on the first absent view. getRoot
 * returns the ConstraintLayout at the top of that tree for the caller to display.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.AutoToolbar;
import com.dorsavik.jugou.view.ShapeText;

public final class AcOrderSuccessBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, typed as the layout's ConstraintLayout root
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final ShapeText stLeft;

  @NonNull
  public final ShapeText stRight;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayAmountTip;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayTips;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPayTypeTip;

  @NonNull
  public final TextView tvSuccess;

  /**
   * Private, so bind is the only way to build an instance; bind checks each lookup first, so no
   * field of a built instance is ever null.
   */
  private AcOrderSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull Space space, @NonNull Space space2, @NonNull Space spaceBottom,
      @NonNull ShapeText stLeft, @NonNull ShapeText stRight, @NonNull AutoToolbar toolbar,
      @NonNull TextView tvName, @NonNull TextView tvPayAmountTip, @NonNull TextView tvPayPrice,
      @NonNull TextView tvPayTips, @NonNull TextView tvPayType, @NonNull TextView tvPayTypeTip,
      @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.base = base;
    this.space = space;
    this.space2 = space2;
    this.spaceBottom = spaceBottom;
    this.stLeft = stLeft;
    this.stRight = stRight;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvPayAmountTip = tvPayAmountTip;
    this.tvPayPrice = tvPayPrice;
    this.tvPayTips = tvPayTips;
    this.tvPayType = tvPayType;
    this.tvPayTypeTip = tvPayTypeTip;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to be resolved
   * against, and the caller must place the returned root itself.
   */
  @NonNull
  public static AcOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout's own root; a given parent is still used to build
    // the root's layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.ac_order_success, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcOrderSuccessBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      // Example: if only tv_pay_price is absent, the checks for base through tv_pay_amount_tip
      // pass, id is set to R.id.tv_pay_price, its lookup returns null, and the message names that
      // id; ids after it are never looked up.
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.st_left;
      ShapeText stLeft = ViewBindings.findChildViewById(rootView, id);
      if (stLeft == null) {
        break missingId;
      }

      id = R.id.st_right;
      ShapeText stRight = ViewBindings.findChildViewById(rootView, id);
      if (stRight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount_tip;
      TextView tvPayAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmountTip == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_tips;
      TextView tvPayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTips == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_pay_type_tip;
      TextView tvPayTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypeTip == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; given a root of another type, bind
      // fails here with a ClassCastException rather than the missing-view error.
      return new AcOrderSuccessBinding((ConstraintLayout) rootView, base, space, space2, spaceBottom,
          stLeft, stRight, toolbar, tvName, tvPayAmountTip, tvPayPrice, tvPayTips, tvPayType,
          tvPayTypeTip, tvSuccess);
    }
    // getResourceName turns the numeric id left over from the failing step into its resource name,
    // of the form package:id/entry, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
