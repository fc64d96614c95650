/*
 * Binds the four required children of the dialog_new_user_register layout to typed fields. inflate
 * creates the layout and hands its root to bind. bind looks up base, space, tv_content and
 * tv_count in that order, then builds the binding. If any of them is absent, it throws a
 * NullPointerException naming the first one. The root must be a ConstraintLayout, because bind
 * casts it.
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

public final class DialogNewUserRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here base is an ImageView, and the lookup fails with ClassCastException if the layout gives
   * this id to some other view class.
   */
  @NonNull
  public final ImageView base;

  /**
   * This is a required lookup like the others, so removing the Space from the layout makes bind
   * throw even if nothing uses this field.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  private DialogNewUserRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull Space space, @NonNull TextView tvContent, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.base = base;
    this.space = space;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout parameters. A true attachToParent
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_new_user_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views under rootView. The check order decides which id is reported
   * when several are missing.
   */
  @NonNull
  public static DialogNewUserRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogNewUserRegisterBinding((ConstraintLayout) rootView, base, space, tvContent,
          tvCount);
    }
    // Example: if base and space exist but tv_content does not, id is R.id.tv_content. Its name,
    // of the form package:id/tv_content, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
