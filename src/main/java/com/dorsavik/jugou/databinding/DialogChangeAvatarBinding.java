/*
 * Inflates or wraps the change-avatar dialog layout and resolves its six named children into typed
 * final fields, so callers reach them without further lookups. The static inflate overloads build
 * the view tree and pass it to bind. bind finds each child and throws NullPointerException naming
 * the first absent ID; if all are found, it calls the private constructor. As a result, inflate or
 * bind is the only way to get an instance, and every public field is non-null afterwards.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

public final class DialogChangeAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeText bnCancel;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView stTiktok;

  @NonNull
  public final ShapeView svTop;

  @NonNull
  public final TextView tvWx;

  /**
   * Private so an instance only exists after bind has found every child; it just stores the
   * references.
   */
  private DialogChangeAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ShapeText bnCancel, @NonNull Space space, @NonNull TextView stTiktok,
      @NonNull ShapeView svTop, @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.base = base;
    this.bnCancel = bnCancel;
    this.space = space;
    this.stTiktok = stTiktok;
    this.svTop = svTop;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_ attributes, so they are
    // dropped; use the three-argument form when the root's XML sizing matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root afterwards, so the binding wraps the layout root
    // rather than the parent. parent must be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_change_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.base;
      // findChildViewById is generic, so this assignment casts; a view with this ID but another
      // class throws ClassCastException rather than being reported missing.
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.bn_cancel;
      ShapeText bnCancel = ViewBindings.findChildViewById(rootView, id);
      if (bnCancel == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.st_tiktok;
      TextView stTiktok = ViewBindings.findChildViewById(rootView, id);
      if (stTiktok == null) {
        break missingId;
      }

      id = R.id.sv_top;
      ShapeView svTop = ViewBindings.findChildViewById(rootView, id);
      if (svTop == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      return new DialogChangeAvatarBinding((ConstraintLayout) rootView, base, bnCancel, space,
          stTiktok, svTop, tvWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
