/*
 * Keeps typed references to the root and the ten child views of the item_card_task layout, so
 * callers can fill a card without repeated lookups. Both inflate overloads build the view tree
 * from that layout and pass its root to bind, which finds each child by ID and hands them, with
 * the root, to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. Every reference is final, so an instance always points at the one tree it was built
 * from.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

public final class ItemCardTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final ShapeText stCount;

  @NonNull
  public final ShapeText stDaily;

  @NonNull
  public final ShapeText stLq;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTime;

  private ItemCardTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ImageView ivFinish, @NonNull ImageView ivImg, @NonNull ProgressBar pb,
      @NonNull ShapeText stCount, @NonNull ShapeText stDaily, @NonNull ShapeText stLq,
      @NonNull AppCompatTextView tvName, @NonNull TextView tvProgress, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.base = base;
    this.ivFinish = ivFinish;
    this.ivImg = ivImg;
    this.pb = pb;
    this.stCount = stCount;
    this.stDaily = stDaily;
    this.stLq = stLq;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflater has no parent to build the root's layout
    // params from, and the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, because attaching here would
    // make the inflater return the parent instead of the layout's root, which bind needs; the
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_card_task, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this block
    // with id still naming that view, so the one error path after the block serves all ten
    // lookups; with several views absent, only the first in this order is reported.
    missingId: {
      id = R.id.base;
      // findChildViewById searches the root's children, not the root itself; a view found under
      // this ID but of another class fails the assignment with ClassCastException.
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.st_count;
      ShapeText stCount = ViewBindings.findChildViewById(rootView, id);
      if (stCount == null) {
        break missingId;
      }

      id = R.id.st_daily;
      ShapeText stDaily = ViewBindings.findChildViewById(rootView, id);
      if (stDaily == null) {
        break missingId;
      }

      id = R.id.st_lq;
      ShapeText stLq = ViewBindings.findChildViewById(rootView, id);
      if (stLq == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemCardTaskBinding((ConstraintLayout) rootView, base, ivFinish, ivImg, pb,
          stCount, stDaily, stLq, tvName, tvProgress, tvTime);
    }
    // Reached only after a break; the numeric ID is turned into its resource name so the message
    // names the view, and a missing view ends in an exception instead of a binding with null
    // fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
