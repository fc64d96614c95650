/*
 * Wires three child views of an ExpandTextView from the source view into its fields, and unbind
 * sets them back to null. The one-argument constructor uses the target itself as the source.
 */
package com.dorsavik.jugou.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

/**
 * Binds the views by id. A missing required view throws instead of leaving the field null.
 */
public class ExpandTextView_ViewBinding implements Unbinder {
  private ExpandTextView target;

  @UiThread
  public ExpandTextView_ViewBinding(ExpandTextView target) {
    this(target, target);
  }

  @UiThread
  public ExpandTextView_ViewBinding(ExpandTextView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'mText'", TextView.class);
    target.mExpandText = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'mExpandText'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomNestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandTextView target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mExpandText = null;
    target.scrollView = null;
  }
}
