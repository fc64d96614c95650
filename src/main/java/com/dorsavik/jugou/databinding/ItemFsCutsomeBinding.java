/*
 * Wraps a view tree inflated from item_fs_cutsome and exposes its seven child views as typed final
 * fields. Either inflate overload builds the tree and passes it to bind, which finds each child by
 * id and then either constructs the binding or throws. bind can also be called on a tree inflated
 * elsewhere. Once built, every field keeps pointing at the same views.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;

/**
 * A view binding for {@link ConstraintLayout}.
 */
public final class ItemFsCutsomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CusImageView base;

  @NonNull
  public final ImageView ivFan;

  @NonNull
  public final ImageView ivLack;

  @NonNull
  public final Space spaceFan;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvShang;

  /**
   * Called only from bind after every lookup has succeeded, so no field is ever null.
   */
  private ItemFsCutsomeBinding(@NonNull ConstraintLayout root, @NonNull CusImageView base,
      @NonNull ImageView ivFan, @NonNull ImageView ivLack, @NonNull Space spaceFan,
      @NonNull TextView tvContent, @NonNull TextView tvCount, @NonNull TextView tvShang) {
    this.root = root;
    this.base = base;
    this.ivFan = ivFan;
    this.ivLack = ivLack;
    this.spaceFan = spaceFan;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvShang = tvShang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFsCutsomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFsCutsomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater build layout params suited to it, while the fixed false
    // keeps the root from being added; the add happens below only when requested.
    View root = inflater.inflate(R.layout.item_fs_cutsome, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFsCutsomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.base;
      // findChildViewById searches only below rootView, and its result type comes from this
      // variable, so a view with this id but another class throws ClassCastException instead of
      // yielding null.
      CusImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.iv_fan;
      ImageView ivFan = ViewBindings.findChildViewById(rootView, id);
      if (ivFan == null) {
        break missingId;
      }

      id = R.id.iv_lack;
      ImageView ivLack = ViewBindings.findChildViewById(rootView, id);
      if (ivLack == null) {
        break missingId;
      }

      id = R.id.space_fan;
      Space spaceFan = ViewBindings.findChildViewById(rootView, id);
      if (spaceFan == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_shang;
      TextView tvShang = ViewBindings.findChildViewById(rootView, id);
      if (tvShang == null) {
        break missingId;
      }

      return new ItemFsCutsomeBinding((ConstraintLayout) rootView, base, ivFan, ivLack, spaceFan,
          tvContent, tvCount, tvShang);
    }
    // If base and ivFan are found but iv_lack is not, id still holds R.id.iv_lack and the message
    // ends with a name of the form package:id/iv_lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
