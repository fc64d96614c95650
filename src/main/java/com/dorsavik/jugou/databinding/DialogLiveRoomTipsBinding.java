/*
 * Wraps the dialog_live_room_tips layout: inflate builds the view tree, then bind finds the base,
 * close and v_click children by id and returns a binding holding them with the root
 * ConstraintLayout, or throws naming the first id not found.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

public final class DialogLiveRoomTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView close;

  /**
   * Typed as plain View, so any widget class under v_click is accepted without a cast failure.
   */
  @NonNull
  public final View vClick;

  private DialogLiveRoomTipsBinding(@NonNull ConstraintLayout root, @NonNull ImageView base,
      @NonNull ImageView close, @NonNull View vClick) {
    this.root = root;
    this.base = base;
    this.close = close;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLiveRoomTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_room_tips, parent, false);
    // With attachToParent true the root is added to parent here; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      id = R.id.v_click;
      View vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) {
        break missingId;
      }

      // Reached only when base, close and vClick are all non-null.
      return new DialogLiveRoomTipsBinding((ConstraintLayout) rootView, base, close, vClick);
    }
    // Example: a layout with base and close but no v_click leaves id at R.id.v_click, so the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
