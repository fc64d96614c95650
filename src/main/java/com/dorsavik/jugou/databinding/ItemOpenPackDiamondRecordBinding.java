/*
 * Binds the item_open_pack_diamond_record layout. bind locates an ImageView, an AppCompatTextView
 * and four TextViews under the given root, and stores them with the ConstraintLayout root in final
 * fields. Both inflate overloads build the tree from the layout and finish in bind, so a binding
 * exists only when all six children were found.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

public final class ItemOpenPackDiamondRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLine;

  /**
   * Bound as AppCompatTextView rather than TextView, so its ID must belong to a view of that class
   * or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final TextView tvConsume;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private ItemOpenPackDiamondRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLine, @NonNull AppCompatTextView tvBalance,
      @NonNull TextView tvConsume, @NonNull TextView tvCount, @NonNull TextView tvDate,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.tvBalance = tvBalance;
    this.tvConsume = tvConsume;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenPackDiamondRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes have no container to produce layout
    // params from. Callers that will place the item in a list or group should prefer the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenPackDiamondRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_open_pack_diamond_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenPackDiamondRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If only tv_count is missing, iv_line through tv_consume are
    // found, id holds R.id.tv_count when the break runs, and tv_date and tv_name are never
    // searched.
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_consume;
      TextView tvConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvConsume == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemOpenPackDiamondRecordBinding((ConstraintLayout) rootView, ivLine, tvBalance,
          tvConsume, tvCount, tvDate, tvName);
    }
    // getResourceName turns the stored numeric ID into a package:id/entry name, so the message
    // points at the layout element that needs adding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
