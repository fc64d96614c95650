/*
 * Binds the dialog_open_exp layout's four required children to typed fields, including two
 * app-specific view classes and a TickerView. inflate creates the layout and passes its root to
 * bind. bind looks up cpb_progress, iv_avatar, tv_exp_tip and tv_level in order and builds the
 * binding only if all are found. Otherwise it throws a NullPointerException with the first missing
 * id's resource name.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.robinhood.ticker.TickerView;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CircularProgressBar;
import com.dorsavik.jugou.view.CusImageView;

public final class DialogOpenExpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the CircularProgressBar class fits here. A different view under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CircularProgressBar cpbProgress;

  @NonNull
  public final CusImageView ivAvatar;

  @NonNull
  public final TextView tvExpTip;

  /**
   * Despite the tv prefix, this is a TickerView rather than a TextView, so TextView methods do not
   * apply to it.
   */
  @NonNull
  public final TickerView tvLevel;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private DialogOpenExpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBar cpbProgress, @NonNull CusImageView ivAvatar,
      @NonNull TextView tvExpTip, @NonNull TickerView tvLevel) {
    this.rootView = rootView;
    this.cpbProgress = cpbProgress;
    this.ivAvatar = ivAvatar;
    this.tvExpTip = tvExpTip;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. Attaching is a separate addView
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The generic findChildViewById return is assigned straight to the custom types. A view whose
   * class does not match its id therefore fails with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public static DialogOpenExpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cpb_progress;
      CircularProgressBar cpbProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpbProgress == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CusImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_exp_tip;
      TextView tvExpTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExpTip == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TickerView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new DialogOpenExpBinding((ConstraintLayout) rootView, cpbProgress, ivAvatar, tvExpTip,
          tvLevel);
    }
    // Example: if cpb_progress and iv_avatar are found but tv_exp_tip is not, id is
    // R.id.tv_exp_tip, and its package:id/tv_exp_tip name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
