/*
 * Gives typed access to the six child views of the dialog_task_finish layout: two ShapeViews, an
 * ImageView, a Space and two ShapeText views. An instance exists only after bind has found each of
 * them under the root, whether bind is called directly or through one of the inflate overloads.
 * The root ConstraintLayout is kept privately and returned by getRoot.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

public final class DialogTaskFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeView head;

  @NonNull
  public final ImageView ivImg;

  /**
   * A Space is required here even though it draws nothing; removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final ShapeText stCount;

  @NonNull
  public final ShapeText stOk;

  /**
   * Only bind calls this, after confirming that none of the arguments is null.
   */
  private DialogTaskFinishBinding(@NonNull ConstraintLayout root, @NonNull ShapeView base,
      @NonNull ShapeView head, @NonNull ImageView ivImg, @NonNull Space space,
      @NonNull ShapeText stCount, @NonNull ShapeText stOk) {
    this.root = root;
    this.base = base;
    this.head = head;
    this.ivImg = ivImg;
    this.space = space;
    this.stCount = stCount;
    this.stOk = stOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTaskFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its XML layout parameters are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the layout root even when parent is
    // non-null.
    View root = inflater.inflate(R.layout.dialog_task_finish, parent, false);
    if (attachToParent) {
      // This runs before bind, so if a required view is missing, the root has already been added
      // to parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskFinishBinding bind(@NonNull View rootView) {
    int id;
    // Example: with every view present except st_ok, five lookups succeed, the sixth returns null,
    // id holds R.id.st_ok, and the exception message names it.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.head;
      ShapeView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.st_count;
      ShapeText stCount = ViewBindings.findChildViewById(rootView, id);
      if (stCount == null) {
        break missingId;
      }

      id = R.id.st_ok;
      ShapeText stOk = ViewBindings.findChildViewById(rootView, id);
      if (stOk == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout.
      return new DialogTaskFinishBinding((ConstraintLayout) rootView, base, head, ivImg, space,
          stCount, stOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the ID left in id by the failed lookup to build the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
