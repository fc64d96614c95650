/*
 * Binds the frag_doll_preview layout, holding its ConstraintLayout root plus an image view, a text
 * view and a plain view. inflate creates the tree and defers to bind, which checks iv_pv_doll,
 * tv_pv_doll and v_bubble in that order and throws, naming the first one absent. Otherwise all
 * three are stored in public final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

/**
 * A view binding class for the layout {@code frag_doll_preview.xml}.
 *
 * <p>The {@link #bind} and {@link #inflate} methods can be used to get instances of this class.
 */
@SuppressWarnings("unused")
public final class FragDollPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivPvDoll;

  @NonNull
  public final TextView tvPvDoll;

  @NonNull
  public final View vBubble;

  private FragDollPreviewBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivPvDoll,
      @NonNull TextView tvPvDoll, @NonNull View vBubble) {
    this.root = root;
    this.ivPvDoll = ivPvDoll;
    this.tvPvDoll = tvPvDoll;
    this.vBubble = vBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragDollPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDollPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the flag below rather than to the inflater, so parent contributes only
    // layout params at this step.
    View root = inflater.inflate(R.layout.frag_doll_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDollPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before each lookup so the throw after a break can name it. If only
      // v_bubble were missing, the first two lookups succeed and the message names v_bubble.
      id = R.id.iv_pv_doll;
      ImageView ivPvDoll = ViewBindings.findChildViewById(rootView, id);
      if (ivPvDoll == null) {
        break missingId;
      }

      id = R.id.tv_pv_doll;
      TextView tvPvDoll = ViewBindings.findChildViewById(rootView, id);
      if (tvPvDoll == null) {
        break missingId;
      }

      id = R.id.v_bubble;
      // Declared as View, so this check accepts any widget type carrying the id.
      View vBubble = ViewBindings.findChildViewById(rootView, id);
      if (vBubble == null) {
        break missingId;
      }

      return new FragDollPreviewBinding((ConstraintLayout) rootView, ivPvDoll, tvPvDoll, vBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
