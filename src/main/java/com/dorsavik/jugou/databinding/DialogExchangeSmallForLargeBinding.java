/*
 * Binds the dialog_exchange_small_for_large layout to typed references for its ConstraintLayout
 * root and fourteen named children. A caller can use inflate, which builds the view tree from the
 * layout and passes its root to bind. A caller can also call bind directly on a tree it already
 * holds. bind finds each child by ID and stops at the first one that is absent, throwing with that
 * ID's resource name. A returned binding therefore has every field set, and the final fields never
 * change after the private constructor stores them.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

public final class DialogExchangeSmallForLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final Guideline middleLine;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final ComposeTextView stLeftCount;

  @NonNull
  public final TextView tvGe;

  @NonNull
  public final ShapeText tvGoExchange;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final ShapeText tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSub;

  /**
   * Private, so instances come only from bind, which reaches this call only after every child
   * lookup returned non-null.
   */
  private DialogExchangeSmallForLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeView base, @NonNull ImageView close, @NonNull CusImageView ivImage,
      @NonNull ImageView ivTitle, @NonNull Guideline middleLine, @NonNull RecyclerView rvData,
      @NonNull ComposeTextView stLeftCount, @NonNull TextView tvGe,
      @NonNull ShapeText tvGoExchange, @NonNull TextView tvName, @NonNull TextView tvScore,
      @NonNull ShapeText tvText, @NonNull TextView tvTitle, @NonNull TextView tvTitleSub) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.ivImage = ivImage;
    this.ivTitle = ivTitle;
    this.middleLine = middleLine;
    this.rvData = rvData;
    this.stLeftCount = stLeftCount;
    this.tvGe = tvGe;
    this.tvGoExchange = tvGoExchange;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvTitleSub = tvTitleSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received; no new view is made.
    return rootView;
  }

  @NonNull
  public static DialogExchangeSmallForLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeSmallForLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The inflater still uses parent to
    // build the root's layout params, and the returned view stays the layout root rather than
    // parent.
    View root = inflater.inflate(R.layout.dialog_exchange_small_for_large, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end in bind, so a layout missing a required child fails the same way
    // whether it was inflated here or bound later.
    return bind(root);
  }

  @NonNull
  public static DialogExchangeSmallForLargeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that was not found.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.middle_line;
      Guideline middleLine = ViewBindings.findChildViewById(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.st_left_count;
      ComposeTextView stLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (stLeftCount == null) {
        break missingId;
      }

      id = R.id.tv_ge;
      TextView tvGe = ViewBindings.findChildViewById(rootView, id);
      if (tvGe == null) {
        // Example: a layout without tv_ge passes the first seven lookups, then breaks here with id
        // equal to R.id.tv_ge. The message names tv_ge, and the six later lookups never run.
        break missingId;
      }

      id = R.id.tv_go_exchange;
      ShapeText tvGoExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvGoExchange == null) {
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

      id = R.id.tv_text;
      ShapeText tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_sub;
      TextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSub == null) {
        break missingId;
      }

      // The root cast happens only here, after all fourteen lookups have succeeded.
      return new DialogExchangeSmallForLargeBinding((ConstraintLayout) rootView, base, close,
          ivImage, ivTitle, middleLine, rvData, stLeftCount, tvGe, tvGoExchange, tvName, tvScore,
          tvText, tvTitle, tvTitleSub);
    }
    // This line is reached only through a break, so id is the ID that was not found.
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
