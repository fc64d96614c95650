/*
 * Holds typed references to the views of the dialog_success_fail_v2 layout so callers can reach
 * them without their own lookups. An instance comes either from inflate, which builds the layout
 * from its resource and hands the root to bind, or from bind called directly on an already
 * inflated view. bind looks up all eighteen child views in a fixed order and constructs the object
 * only once every one is found, so each public field is non-null afterwards. The root container
 * stays private and is reached through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.FrameAnimiImage;
import com.dorsavik.jugou.view.ShapeText;

/**
 * Instances never change: every field is final and set once by the private constructor, which only
 * bind calls.
 */
public final class DialogSuccessFailV2Binding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout, so the layout's
   * top-level element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ShapeText bnNegative;

  @NonNull
  public final ShapeText bnPositve;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final FrameAnimiImage ivAnimGuang;

  @NonNull
  public final ImageView ivBaojia;

  @NonNull
  public final ImageView ivBfh;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCommit;

  @NonNull
  public final ImageView ivDollBg;

  @NonNull
  public final ImageView ivFailDoll;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Space draws nothing, but space and spaceLight are still required like the other views, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceLight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGuaranteeTip;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DialogSuccessFailV2Binding(@NonNull ConstraintLayout root, @NonNull ImageView base,
      @NonNull ShapeText bnNegative, @NonNull ShapeText bnPositve, @NonNull CusImageView civDoll,
      @NonNull FrameAnimiImage ivAnimGuang, @NonNull ImageView ivBaojia, @NonNull ImageView ivBfh,
      @NonNull ImageView ivClose, @NonNull ImageView ivCommit, @NonNull ImageView ivDollBg,
      @NonNull ImageView ivFailDoll, @NonNull ImageView ivLight, @NonNull ImageView ivLogo,
      @NonNull ImageView ivTitle, @NonNull Space space, @NonNull Space spaceLight,
      @NonNull TextView tvContent, @NonNull TextView tvGuaranteeTip) {
    this.root = root;
    this.base = base;
    this.bnNegative = bnNegative;
    this.bnPositve = bnPositve;
    this.civDoll = civDoll;
    this.ivAnimGuang = ivAnimGuang;
    this.ivBaojia = ivBaojia;
    this.ivBfh = ivBfh;
    this.ivClose = ivClose;
    this.ivCommit = ivCommit;
    this.ivDollBg = ivDollBg;
    this.ivFailDoll = ivFailDoll;
    this.ivLight = ivLight;
    this.ivLogo = ivLogo;
    this.ivTitle = ivTitle;
    this.space = space;
    this.spaceLight = spaceLight;
    this.tvContent = tvContent;
    this.tvGuaranteeTip = tvGuaranteeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSuccessFailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is created detached and its root layout
    // parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessFailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and parent only supplies layout parameters. Attaching is done separately below, so
    // the binding wraps the layout root in both cases.
    View root = inflater.inflate(R.layout.dialog_success_fail_v2, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessFailV2Binding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the first view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error lines below, which avoids
    // nesting eighteen ifs; reaching the return means all views were found.
    missingId: {
      id = R.id.base;
      // ViewBindings.findChildViewById searches among rootView's children, so an ID that is set
      // only on rootView itself does not satisfy a lookup.
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.bn_negative;
      ShapeText bnNegative = ViewBindings.findChildViewById(rootView, id);
      if (bnNegative == null) {
        break missingId;
      }

      id = R.id.bn_positve;
      ShapeText bnPositve = ViewBindings.findChildViewById(rootView, id);
      if (bnPositve == null) {
        break missingId;
      }

      id = R.id.civ_doll;
      CusImageView civDoll = ViewBindings.findChildViewById(rootView, id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.iv_anim_guang;
      FrameAnimiImage ivAnimGuang = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimGuang == null) {
        break missingId;
      }

      id = R.id.iv_baojia;
      ImageView ivBaojia = ViewBindings.findChildViewById(rootView, id);
      if (ivBaojia == null) {
        break missingId;
      }

      id = R.id.iv_bfh;
      ImageView ivBfh = ViewBindings.findChildViewById(rootView, id);
      if (ivBfh == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_commit;
      ImageView ivCommit = ViewBindings.findChildViewById(rootView, id);
      if (ivCommit == null) {
        break missingId;
      }

      id = R.id.iv_doll_bg;
      ImageView ivDollBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDollBg == null) {
        break missingId;
      }

      id = R.id.iv_fail_doll;
      ImageView ivFailDoll = ViewBindings.findChildViewById(rootView, id);
      if (ivFailDoll == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_light;
      Space spaceLight = ViewBindings.findChildViewById(rootView, id);
      if (spaceLight == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_guarantee_tip;
      TextView tvGuaranteeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaranteeTip == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a ConstraintLayout.
      return new DialogSuccessFailV2Binding((ConstraintLayout) rootView, base, bnNegative,
          bnPositve, civDoll, ivAnimGuang, ivBaojia, ivBfh, ivClose, ivCommit, ivDollBg,
          ivFailDoll, ivLight, ivLogo, ivTitle, space, spaceLight, tvContent, tvGuaranteeTip);
    }
    // Example: if iv_close is absent, the first eight lookups succeed, id still holds
    // R.id.iv_close at the break, and the message ends with that ID's full resource name, which
    // includes id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
