/*
 * Gives typed access to the views of the ac_address_list layout: a RecyclerView, a TextView and an
 * AutoToolbar. Either inflate method creates the layout and passes its root to bind. Callers can
 * also hand an already inflated root straight to bind. bind throws NullPointerException, naming
 * the first required id it cannot find.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.AutoToolbar;

public final class AcAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView stAddAddress;

  @NonNull
  public final AutoToolbar toolbar;

  /**
   * Private, so every instance comes from bind, which has already null-checked each child.
   */
  private AcAddressListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList,
      @NonNull TextView stAddAddress, @NonNull AutoToolbar toolbar) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.stAddAddress = stAddAddress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view. With true, inflate would return the parent instead of the layout
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.ac_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAddressListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block
    // and its id is reported below.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.st_add_address;
      TextView stAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (stAddAddress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root makes this cast throw
      // ClassCastException.
      return new AcAddressListBinding((ConstraintLayout) rootView, rvList, stAddAddress, toolbar);
    }
    // getResourceName gives the "package:id/entry" form. If both rv_list and toolbar are absent,
    // only rv_list is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
