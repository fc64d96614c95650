/*
 * Holds direct references to the views of the fr_wawa_home_child layout. Both inflate overloads
 * build the view tree and pass its root to bind, which finds the RecyclerView child and stores it
 * with the root. Binding an already-inflated view calls bind directly, so both paths fail the same
 * way when the child is absent.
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

/**
 * A view binding class for the layout {@code fr_wawa_home_child.xml}.
 *
 * <p>The {@link #bind} and {@link #inflate} methods can be used to get instances of this class.
 */
@SuppressWarnings("unused")
public final class FrWawaHomeChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  private FrWawaHomeChildBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrWawaHomeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWawaHomeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but with the real parent lets the inflater build layout
    // params from it. Attaching is left to the flag, so true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fr_wawa_home_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrWawaHomeChildBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls to the throw, with id naming the lookup that failed.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FrWawaHomeChildBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
