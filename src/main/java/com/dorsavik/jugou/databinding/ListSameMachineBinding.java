/*
 * Binds the list_same_machine layout to four typed view fields and its root. Every inflate method
 * ends in bind, and bind checks each required id in order and throws on the first one missing, so
 * a built instance has every field set.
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

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeText;

public final class ListSameMachineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView photo;

  @NonNull
  public final TextView stMachineId;

  @NonNull
  public final ShapeText tvBaojiaTime;

  @NonNull
  public final ShapeText tvStatusDesc;

  private ListSameMachineBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView photo,
      @NonNull TextView stMachineId, @NonNull ShapeText tvBaojiaTime,
      @NonNull ShapeText tvStatusDesc) {
    this.rootView = rootView;
    this.photo = photo;
    this.stMachineId = stMachineId;
    this.tvBaojiaTime = tvBaojiaTime;
    this.tvStatusDesc = tvStatusDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSameMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSameMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape layout params; attaching, if asked, happens by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_same_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSameMachineBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves the failing id here for the message.
    int id;
    missingId: {
      id = R.id.photo;
      // The result is null when no child has this id; a view of another class fails the assignment
      // with a ClassCastException.
      CusImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.st_machineId;
      TextView stMachineId = ViewBindings.findChildViewById(rootView, id);
      if (stMachineId == null) {
        break missingId;
      }

      id = R.id.tv_baojia_time;
      ShapeText tvBaojiaTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBaojiaTime == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      ShapeText tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ListSameMachineBinding((ConstraintLayout) rootView, photo, stMachineId,
          tvBaojiaTime, tvStatusDesc);
    }
    // Only the first missing id in check order is named; for example, if photo is absent, later
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
