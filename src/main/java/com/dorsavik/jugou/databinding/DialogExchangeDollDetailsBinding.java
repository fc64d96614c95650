/*
 * Binds the dialog_exchange_doll_details layout. inflate creates the tree and passes its root to
 * bind. bind looks up five required children under the root: a ShapeView, a RecyclerView and three
 * TextViews. It returns a binding holding them all with the root, or throws on the first child it
 * cannot find. getRoot exposes the root for display.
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
import com.dorsavik.jugou.view.ShapeView;

/**
 * Holds the views of dialog_exchange_doll_details. Every field is set once, by bind, and is never null after
 * that.
 */
public final class DialogExchangeDollDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private DialogExchangeDollDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeView base, @NonNull RecyclerView rvData, @NonNull TextView tvScore,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.rvData = rvData;
    this.tvScore = tvScore;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeDollDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeDollDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false makes the inflater use it for layout params only. Attaching
    // happens just below when requested, and that step dereferences parent.
    View root = inflater.inflate(R.layout.dialog_exchange_doll_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeDollDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run base, rv_data, tv_score, tv_sub_title, tv_title, and id tracks the current one.
    // For example, if tv_score and tv_title are both missing, base and rv_data resolve, the break
    // happens at tv_score, and tv_title is never looked up.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded. The cast then throws if the root is
      // not a ConstraintLayout.
      return new DialogExchangeDollDetailsBinding((ConstraintLayout) rootView, base, rvData,
          tvScore, tvSubTitle, tvTitle);
    }
    // Only reached by a break; the numeric id is turned into its full resource name so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
