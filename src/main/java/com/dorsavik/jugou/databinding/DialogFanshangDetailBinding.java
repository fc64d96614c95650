/*
 * Binds the dialog_fanshang_detail layout to typed fields, all inside a ConstraintLayout root: a
 * base view, a close image, a title image, a RecyclerView list and two text views. The inflate
 * overloads create the tree and pass it to bind, and bind can also wrap a tree inflated elsewhere.
 * Each child is looked up by id before the private constructor runs, so a returned binding never
 * holds a null field. A missing child surfaces as a NullPointerException from bind instead.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

public final class DialogFanshangDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvPointName;

  @NonNull
  public final TextView tvTitle;

  private DialogFanshangDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull ImageView close, @NonNull ImageView ivTitle, @NonNull RecyclerView rvList,
      @NonNull TextView tvPointName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.ivTitle = ivTitle;
    this.rvList = rvList;
    this.tvPointName = tvPointName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanshangDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanshangDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters for the root. Attaching is done separately,
    // so a false flag leaves the root unattached.
    View root = inflater.inflate(R.layout.dialog_fanshang_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanshangDetailBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the view that was not
    // found. Lookups run in the order base, close, iv_title, rv_list, tv_point_name, tv_title, so
    // if rv_list and tv_title are both absent, the message names rv_list.
    int id;
    missingId: {
      id = R.id.base;
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_point_name;
      TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFanshangDetailBinding((ConstraintLayout) rootView, base, close, ivTitle,
          rvList, tvPointName, tvTitle);
    }
    // The message carries the full resource name, e.g. "com.dorsavik.jugou:id/close" when close is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
