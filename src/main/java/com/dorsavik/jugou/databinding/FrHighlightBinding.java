/*
 * Binds the fr_highlight layout: a cover image, a play icon and a video view under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind looks up the three
 * children in a fixed order and returns a binding holding all of them, or throws naming the first
 * id it did not find.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class FrHighlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlayIcon;

  /**
   * Video view type from the imported player SDK. It is only looked up and stored here, with no
   * playback setup.
   */
  @NonNull
  public final TXCloudVideoView video;

  private FrHighlightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivPlayIcon, @NonNull TXCloudVideoView video) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlayIcon = ivPlayIcon;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is set, the view is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrHighlightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.video;
      TXCloudVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds. A root that is not a ConstraintLayout
      // therefore raises ClassCastException, not a missing-id error.
      return new FrHighlightBinding((ConstraintLayout) rootView, ivCover, ivPlayIcon, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
