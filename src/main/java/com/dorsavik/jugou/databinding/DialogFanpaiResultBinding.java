/*
 * Wraps the dialog_fanpai_result layout as typed references to a FrameLayout content area, a
 * Lottie animation view and a plain View stub, all under a ConstraintLayout root. Both inflate
 * overloads build the view tree and then hand it to bind, and bind can also wrap a tree inflated
 * elsewhere. bind looks up the three children in order and either throws naming the first absent
 * id or calls the private constructor, so every field of a returned binding is non-null.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorsavik.jugou.R;

public final class DialogFanpaiResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frContent;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final View stub;

  private DialogFanpaiResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frContent, @NonNull LottieAnimationView lottie, @NonNull View stub) {
    this.rootView = rootView;
    this.frContent = frContent;
    this.lottie = lottie;
    this.stub = stub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanpaiResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanpaiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fanpai_result, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than inside the inflater, so bind receives the same root
      // either way; a null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanpaiResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fr_content;
      FrameLayout frContent = ViewBindings.findChildViewById(rootView, id);
      if (frContent == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.stub;
      View stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a tree whose root is another view class
      // fails here even after every child is found.
      return new DialogFanpaiResultBinding((ConstraintLayout) rootView, frContent, lottie, stub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
