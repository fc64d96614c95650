/*
 * Binds the dialog_addr layout, exposing a close ImageView, a MagicIndicator, a title TextView and
 * a NoScrollerPager under a ConstraintLayout root. The inflate overloads inflate the layout
 * without attaching it, add it to the given parent only when asked, and then call bind. bind
 * resolves close, indicator, tv_title and viewpager in that order. A binding is returned only when
 * all four are present; otherwise a NullPointerException reports the first missing id.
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
import com.dorsavik.jugou.view.NoScrollerPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogAddrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NoScrollerPager viewpager;

  /**
   * Each field is final and assigned once here, so a binding keeps pointing at the same views even
   * after the layout is detached.
   */
  private DialogAddrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull MagicIndicator indicator, @NonNull TextView tvTitle,
      @NonNull NoScrollerPager viewpager) {
    this.rootView = rootView;
    this.close = close;
    this.indicator = indicator;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToRoot false, the root gets layout params derived from the
    // parent but stays unattached.
    View root = inflater.inflate(R.layout.dialog_addr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddrBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollerPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new DialogAddrBinding((ConstraintLayout) rootView, close, indicator, tvTitle,
          viewpager);
    }
    // id is always assigned here because each break follows an assignment, and it holds the last
    // id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
