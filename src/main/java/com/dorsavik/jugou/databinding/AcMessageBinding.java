/*
 * Binds the message screen layout, exposing its RecyclerView and toolbar beside the
 * ConstraintLayout root. Inflating goes through bind, which looks up both children in a fixed
 * order and builds a binding only if both are found.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.AutoToolbar;

public final class AcMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final AutoToolbar toolbar;

  private AcMessageBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycle,
      @NonNull AutoToolbar toolbar) {
    this.rootView = rootView;
    this.recycle = recycle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards lets the root take layout params from the
    // parent while attaching only when asked.
    View root = inflater.inflate(R.layout.ac_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMessageBinding bind(@NonNull View rootView) {
    int id;
    // The recycle lookup runs first, so if both children are absent the exception reports
    // R.id.recycle. The toolbar lookup is reached only after recycle is found.
    missingId: {
      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AcMessageBinding((ConstraintLayout) rootView, recycle, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
