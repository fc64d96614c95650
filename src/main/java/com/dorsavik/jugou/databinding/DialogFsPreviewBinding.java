/*
 * Binds the dialog_fs_preview layout to three typed fields under a ConstraintLayout root: a Space
 * named base, a TextView and a ViewPager. The inflate overloads build the tree and delegate to
 * bind. bind looks each child up and throws naming the first absent id; otherwise it returns a
 * binding whose fields are all non-null.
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
import androidx.viewpager.widget.ViewPager;

import com.dorsavik.jugou.R;

public final class DialogFsPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space base;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ViewPager vp;

  private DialogFsPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Space base,
      @NonNull TextView tvNum, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.base = base;
    this.tvNum = tvNum;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fs_preview, parent, false);
    // parent must be non-null when attachToParent is true, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFsPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base;
      // base must be a Space here, unlike the View or ShapeView used under the same id in the
      // other bindings. A view of another class under base throws ClassCastException at this
      // assignment.
      Space base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new DialogFsPreviewBinding((ConstraintLayout) rootView, base, tvNum, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
