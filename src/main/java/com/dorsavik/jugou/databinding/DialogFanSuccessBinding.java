/*
 * Binds the dialog_fan_success layout to typed references for its ConstraintLayout root and ten
 * named children. inflate builds the view tree from the layout and hands its root to bind, and
 * bind can also be used on a tree already inflated. bind checks each child by ID in a fixed order,
 * and at the first missing one it throws with that ID's resource name. Otherwise it passes all the
 * found views to the private constructor, which only stores them in final fields.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.NoScrollViewPager;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogFanSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFan;

  @NonNull
  public final ComposeTextView ctvProbability;

  @NonNull
  public final ImageView ivFan;

  @NonNull
  public final RoundedImageView rivImg;

  @NonNull
  public final RecyclerView rvFan;

  @NonNull
  public final Space spaceFan;

  @NonNull
  public final ShapeText svFan;

  @NonNull
  public final TextView tvFanCount;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final NoScrollViewPager vp;

  /**
   * Private, so instances come only from bind, after all ten lookups returned non-null.
   */
  private DialogFanSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFan,
      @NonNull ComposeTextView ctvProbability, @NonNull ImageView ivFan,
      @NonNull RoundedImageView rivImg, @NonNull RecyclerView rvFan, @NonNull Space spaceFan,
      @NonNull ShapeText svFan, @NonNull TextView tvFanCount, @NonNull TextView tvLast,
      @NonNull NoScrollViewPager vp) {
    this.rootView = rootView;
    this.clFan = clFan;
    this.ctvProbability = ctvProbability;
    this.ivFan = ivFan;
    this.rivImg = rivImg;
    this.rvFan = rvFan;
    this.spaceFan = spaceFan;
    this.svFan = svFan;
    this.tvFanCount = tvFanCount;
    this.tvLast = tvLast;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater still builds layout params from parent, while the
    // returned view stays the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_fan_success, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the ID
    // that was not found.
    missingId: {
      id = R.id.cl_fan;
      ConstraintLayout clFan = ViewBindings.findChildViewById(rootView, id);
      if (clFan == null) {
        break missingId;
      }

      id = R.id.ctv_probability;
      ComposeTextView ctvProbability = ViewBindings.findChildViewById(rootView, id);
      if (ctvProbability == null) {
        break missingId;
      }

      id = R.id.iv_fan;
      ImageView ivFan = ViewBindings.findChildViewById(rootView, id);
      if (ivFan == null) {
        break missingId;
      }

      id = R.id.riv_img;
      // The generic lookup's result is cast to RoundedImageView on assignment. A view under
      // riv_img of another class therefore throws ClassCastException instead of taking the
      // missing-ID path.
      RoundedImageView rivImg = ViewBindings.findChildViewById(rootView, id);
      if (rivImg == null) {
        break missingId;
      }

      id = R.id.rv_fan;
      RecyclerView rvFan = ViewBindings.findChildViewById(rootView, id);
      if (rvFan == null) {
        break missingId;
      }

      id = R.id.space_fan;
      Space spaceFan = ViewBindings.findChildViewById(rootView, id);
      if (spaceFan == null) {
        break missingId;
      }

      id = R.id.sv_fan;
      ShapeText svFan = ViewBindings.findChildViewById(rootView, id);
      if (svFan == null) {
        break missingId;
      }

      id = R.id.tv_fan_count;
      TextView tvFanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFanCount == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
        // Example: if tv_last is absent, the eight earlier lookups succeed and the break here
        // leaves id equal to R.id.tv_last. The message names tv_last, and the last lookup never
        // runs.
        break missingId;
      }

      id = R.id.vp;
      NoScrollViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root cast happens only here, after every child lookup has succeeded.
      return new DialogFanSuccessBinding((ConstraintLayout) rootView, clFan, ctvProbability, ivFan,
          rivImg, rvFan, spaceFan, svFan, tvFanCount, tvLast, vp);
    }
    // This line is reached only through a break, so id is the ID that was not found, turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
