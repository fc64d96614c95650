/*
 * Binds the dialog_report layout's seven looked-up children to final fields. inflate builds the
 * tree and hands its root to bind, which finds each child by id in declaration order. The binding
 * is constructed only when none of the lookups returns null; otherwise bind throws, naming the
 * first missing id.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This base is a child ConstraintLayout found by id. It is a separate view from rootView, which
   * is the layout root.
   */
  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final LinearLayout llSilence;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPermanent;

  @NonNull
  public final TextView tvSix;

  /**
   * Private, so it is called only from bind, once all seven lookups have succeeded.
   */
  private DialogReportBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout base,
      @NonNull LinearLayout llSilence, @NonNull ShapeText negative, @NonNull ShapeText positive,
      @NonNull TextView tvContent, @NonNull TextView tvPermanent, @NonNull TextView tvSix) {
    this.rootView = rootView;
    this.base = base;
    this.llSilence = llSilence;
    this.negative = negative;
    this.positive = positive;
    this.tvContent = tvContent;
    this.tvPermanent = tvPermanent;
    this.tvSix = tvSix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root even when parent is
    // given. The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      // attachToParent true together with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // A break jumps past the return to the throw, with id set to the lookup that failed. Example:
    // if tv_content is absent, base through positive have already been found, and the message
    // names tv_content.
    missingId: {
      id = R.id.base;
      ConstraintLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.ll_silence;
      LinearLayout llSilence = ViewBindings.findChildViewById(rootView, id);
      if (llSilence == null) {
        break missingId;
      }

      id = R.id.negative;
      ShapeText negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_permanent;
      TextView tvPermanent = ViewBindings.findChildViewById(rootView, id);
      if (tvPermanent == null) {
        break missingId;
      }

      id = R.id.tv_six;
      TextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only at this point. A root of another class throws
      // ClassCastException here, after all the lookups have passed.
      return new DialogReportBinding((ConstraintLayout) rootView, base, llSilence, negative,
          positive, tvContent, tvPermanent, tvSix);
    }
    // getResourceName maps the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
