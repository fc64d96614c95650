/*
 * Wraps the R.layout.ac_persona_avatar layout and exposes its rv_list, toolbar and tv_sure views
 * as fields. inflate creates the tree and defers to bind, which checks the three ids in order.
 * bind then returns a fully populated binding or throws, naming the first id that is missing.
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
import com.dorsavik.jugou.view.AutoToolbar;

public final class AcPersonaAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvSure;

  private AcPersonaAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList,
      @NonNull AutoToolbar toolbar, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPersonaAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPersonaAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the layout root; attaching, if asked for, is
    // done by the addView that follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_persona_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPersonaAvatarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      // rv_list is checked first, so if every id is absent the error names rv_list.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must also be a ConstraintLayout or the cast throws.
      return new AcPersonaAvatarBinding((ConstraintLayout) rootView, rvList, toolbar, tvSure);
    }
    // id still holds whichever of the three ids broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
