/*
 * Binds the seven required children of the dialog_notification layout to typed fields. Either
 * inflate overload creates the layout and calls bind on its root. bind checks base, close,
 * iv_icon, negative, positive, tv_tip1 and tv_tip2 in that order. It builds the binding only when
 * every one is found; otherwise it throws a NullPointerException with the resource name of the
 * first missing id. The layout root must be a ConstraintLayout.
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

public final class DialogNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * It is typed only as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The negative and positive fields are plain TextViews. Any click handling has to be set on them
   * by the caller.
   */
  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * The constructor is private, so bind is the only way to create a binding, and every field is
   * already known to be non-null when stored.
   */
  private DialogNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull ImageView close, @NonNull ImageView ivIcon, @NonNull TextView negative,
      @NonNull TextView positive, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.ivIcon = ivIcon;
    this.negative = negative;
    this.positive = positive;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root. The parent only
    // provides layout parameters, and attachment is done on the next step if requested.
    View root = inflater.inflate(R.layout.dialog_notification, parent, false);
    // When attachToParent is true, parent must not be null. Otherwise addView throws before any
    // view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks fixes which id is named when several are missing. A view found with
   * the wrong class throws ClassCastException at the generic assignment.
   */
  @NonNull
  public static DialogNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base;
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups return a view. The root cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new DialogNotificationBinding((ConstraintLayout) rootView, base, close, ivIcon,
          negative, positive, tvTip1, tvTip2);
    }
    // Example: with tv_tip1 absent and the five earlier views present, id is R.id.tv_tip1. The
    // message then ends with a name of the form package:id/tv_tip1, and tv_tip2 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
