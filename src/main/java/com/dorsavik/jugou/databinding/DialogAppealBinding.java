/*
 * Binds the dialog_appeal layout to nine typed fields plus its root. Both inflate overloads
 * inflate the layout detached, add it to the parent only when asked, and end in bind. bind looks
 * up the children in a fixed order and throws with the name of the first missing id. contentFrame
 * is not looked up like the other children: it is the root itself, so contentFrame and getRoot()
 * return the same ConstraintLayout. The binding sets no adapter on rvReason and no listener on
 * etReason.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

public final class DialogAppealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText base;

  @NonNull
  public final ShapeText bnCommit;

  @NonNull
  public final ImageView close;

  /**
   * This is the same object as rootView, so changes made through either reference affect the one
   * root view.
   */
  @NonNull
  public final ConstraintLayout contentFrame;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final ShapeView svInner;

  private DialogAppealBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText base,
      @NonNull ShapeText bnCommit, @NonNull ImageView close,
      @NonNull ConstraintLayout contentFrame, @NonNull EditText etReason,
      @NonNull RecyclerView rvReason, @NonNull Space space, @NonNull Space spaceBottom,
      @NonNull ShapeView svInner) {
    this.rootView = rootView;
    this.base = base;
    this.bnCommit = bnCommit;
    this.close = close;
    this.contentFrame = contentFrame;
    this.etReason = etReason;
    this.rvReason = rvReason;
    this.space = space;
    this.spaceBottom = spaceBottom;
    this.svInner = svInner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root equal to the layout root, so bind can cast it and reuse it as
    // contentFrame.
    View root = inflater.inflate(R.layout.dialog_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppealBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.base;
      ShapeText base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.bn_commit;
      ShapeText bnCommit = ViewBindings.findChildViewById(rootView, id);
      if (bnCommit == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root is reused as contentFrame with no lookup or null check, so id is not updated
      // here. The cast happens at this point, so a root of another type fails with
      // ClassCastException before et_reason and the later ids are checked.
      ConstraintLayout contentFrame = (ConstraintLayout) rootView;

      id = R.id.et_reason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.rv_reason;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.sv_inner;
      ShapeView svInner = ViewBindings.findChildViewById(rootView, id);
      if (svInner == null) {
        break missingId;
      }

      // rootView and contentFrame are passed in as the same instance.
      return new DialogAppealBinding((ConstraintLayout) rootView, base, bnCommit, close,
          contentFrame, etReason, rvReason, space, spaceBottom, svInner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
