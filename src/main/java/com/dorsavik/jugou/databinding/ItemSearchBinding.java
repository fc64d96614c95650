/*
 * Gives typed access to the item_search layout: a ConstraintLayout root holding one ShapeText with
 * the id st_tag. Both inflate overloads pass the new root to bind. bind returns a binding only if
 * st_tag is found, so the stTag field is never null.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText stTag;

  private ItemSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText stTag) {
    this.rootView = rootView;
    this.stTag = stTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, and its root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. It is added only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.st_tag;
      ShapeText stTag = ViewBindings.findChildViewById(rootView, id);
      if (stTag == null) {
        break missingId;
      }

      return new ItemSearchBinding((ConstraintLayout) rootView, stTag);
    }
    // st_tag is the only lookup, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
