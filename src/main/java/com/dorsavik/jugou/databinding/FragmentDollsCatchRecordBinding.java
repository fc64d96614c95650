/*
 * Binds the single RecyclerView of the fragment_dolls_catch_record layout to a field. inflate
 * builds the tree from that layout and calls bind, which finds rv_catch_record under the root and
 * wraps the root and that view in a new instance. A root without that ID makes bind throw.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

public final class FragmentDollsCatchRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvCatchRecord;

  private FragmentDollsCatchRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvCatchRecord) {
    this.rootView = rootView;
    this.rvCatchRecord = rvCatchRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDollsCatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDollsCatchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's RelativeLayout root rather than
    // the parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dolls_catch_record, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDollsCatchRecordBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's resource ID.
    int id;
    // With a single lookup, id can only hold R.id.rv_catch_record when the block is left.
    missingId: {
      id = R.id.rv_catch_record;
      RecyclerView rvCatchRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvCatchRecord == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new FragmentDollsCatchRecordBinding((RelativeLayout) rootView, rvCatchRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
