/*
 * Gives typed access to the seven required child views of the ac_wwjlive_share layout. They
 * include a CircleImageView from the circleimageview library, three ImageViews, two TextViews and
 * a plain View. Callers either inflate the layout through an inflate overload or pass an existing
 * root to bind. bind checks each child in a fixed order and builds the binding only when all are
 * present, so every public field is non-null.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Immutable: all fields are final and set once by the private constructor, which is called only
 * from bind.
 */
public final class AcWwjliveShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView cvAvatar;

  @NonNull
  public final ImageView ivChenghao;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivWawa;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNewNick;

  @NonNull
  public final View vBg;

  private AcWwjliveShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView cvAvatar, @NonNull ImageView ivChenghao,
      @NonNull ImageView ivQrcode, @NonNull ImageView ivWawa, @NonNull TextView tvContent,
      @NonNull TextView tvNewNick, @NonNull View vBg) {
    this.rootView = rootView;
    this.cvAvatar = cvAvatar;
    this.ivChenghao = ivChenghao;
    this.ivQrcode = ivQrcode;
    this.ivWawa = ivWawa;
    this.tvContent = tvContent;
    this.tvNewNick = tvNewNick;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWwjliveShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWwjliveShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value as the new root rather than the parent; the parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.ac_wwjlive_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWwjliveShareBinding bind(@NonNull View rootView) {
    // Because id is updated before every lookup, breaking out of the labelled block leaves it
    // naming the first view not found; if iv_qrcode and v_bg were both absent, only iv_qrcode is
    // reported.
    int id;
    missingId: {
      id = R.id.cv_avatar;
      CircleImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.iv_chenghao;
      ImageView ivChenghao = ViewBindings.findChildViewById(rootView, id);
      if (ivChenghao == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_wawa;
      ImageView ivWawa = ViewBindings.findChildViewById(rootView, id);
      if (ivWawa == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_new_nick;
      TextView tvNewNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNewNick == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new AcWwjliveShareBinding((ConstraintLayout) rootView, cvAvatar, ivChenghao, ivQrcode,
          ivWawa, tvContent, tvNewNick, vBg);
    }
    // The failed id is resolved to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
