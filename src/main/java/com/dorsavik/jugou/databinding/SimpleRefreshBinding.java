/*
 * Wraps the simple_refresh layout, whose root is a SwipeRefreshLayout holding a RecyclerView. bind
 * finds the one required child by id and reuses the root itself as swipe, so getRoot() and swipe
 * return the same object. A missing recycle child ends in a NullPointerException naming that id.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

public final class SimpleRefreshBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private SimpleRefreshBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recycle, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.recycle = recycle;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to addView so bind always receives
    // the swipe layout itself.
    View root = inflater.inflate(R.layout.simple_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleRefreshBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Only one id is looked up; if recycle is absent, id still holds R.id.recycle and the throw
    // below names it.
    missingId: {
      id = R.id.recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      // There is no lookup for swipe because it is the root; the cast fails with
      // ClassCastException if the root is some other type.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      return new SimpleRefreshBinding((SwipeRefreshLayout) rootView, recycle, swipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
