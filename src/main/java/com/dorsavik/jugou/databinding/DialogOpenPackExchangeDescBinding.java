/*
 * Binds the dialog_open_pack_exchange_desc layout's five required children to typed fields.
 * inflate creates the layout and hands its root to bind. bind looks up base, base_inside, close,
 * tv_desc and tv_title in that order and builds the binding when all are present. Otherwise it
 * throws a NullPointerException naming the first absent id. bind casts the root, so it must be a
 * ConstraintLayout.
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
import com.dorsavik.jugou.view.ShapeView;

public final class DialogOpenPackExchangeDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The base and baseInside fields are two separate ShapeView lookups with different ids, and both
   * must exist for bind to succeed.
   */
  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeView baseInside;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so a binding is only ever built by bind, which has checked each
   * argument for null.
   */
  private DialogOpenPackExchangeDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeView base, @NonNull ShapeView baseInside, @NonNull ImageView close,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.baseInside = baseInside;
    this.close = close;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenPackExchangeDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenPackExchangeDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the view returned is the layout root, not the parent. A true
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.dialog_open_pack_exchange_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first missing id, so the order base, base_inside, close, tv_desc, tv_title
   * decides which name appears when several views are absent.
   */
  @NonNull
  public static DialogOpenPackExchangeDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.base_inside;
      ShapeView baseInside = ViewBindings.findChildViewById(rootView, id);
      if (baseInside == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new DialogOpenPackExchangeDescBinding((ConstraintLayout) rootView, base, baseInside,
          close, tvDesc, tvTitle);
    }
    // Example: if base exists but base_inside does not, id is R.id.base_inside. The exception
    // message then carries its name, of the form package:id/base_inside, and the later three views
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
