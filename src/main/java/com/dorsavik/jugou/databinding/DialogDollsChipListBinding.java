/*
 * Binds the dialog_dolls_chip_list layout. After inflate creates the tree, bind resolves four
 * required children under the root: an image, a list and two text views. bind builds the binding
 * only if every lookup succeeds. A missing child ends the lookups and turns into an exception that
 * names its resource id.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of dialog_dolls_chip_list. Every field is set once, by bind, and is never null after
 * that.
 */
public final class DialogDollsChipListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civImg;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvChipCount;

  @NonNull
  public final TextView tvDollName;

  private DialogDollsChipListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civImg, @NonNull RecyclerView rvList, @NonNull TextView tvChipCount,
      @NonNull TextView tvDollName) {
    this.rootView = rootView;
    this.civImg = civImg;
    this.rvList = rvList;
    this.tvChipCount = tvChipCount;
    this.tvDollName = tvDollName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDollsChipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDollsChipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the inflated root but does not receive it here. The view is
    // added to parent only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_dolls_chip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDollsChipListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id unchanged. For example, if tv_chip_count is absent,
    // civ_img and rv_list resolve, and the message names tv_chip_count without tv_doll_name ever
    // being looked up.
    missingId: {
      id = R.id.civ_img;
      CircleImageView civImg = ViewBindings.findChildViewById(rootView, id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_chip_count;
      TextView tvChipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChipCount == null) {
        break missingId;
      }

      id = R.id.tv_doll_name;
      TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
      if (tvDollName == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new DialogDollsChipListBinding((ConstraintLayout) rootView, civImg, rvList,
          tvChipCount, tvDollName);
    }
    // Runs only after a break; getResourceName converts the numeric id into its package-qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
