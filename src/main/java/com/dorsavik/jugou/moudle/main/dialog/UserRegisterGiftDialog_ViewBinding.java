/*
 * Connects a dialog's ImageView with id base to its field and routes clicks on it to
 * target.onClick through ButterKnife's DebouncingOnClickListener, which drops repeat clicks that
 * arrive in quick succession. The constructor must run on the UI thread, on a view tree that holds
 * R.id.base. unbind then releases the field and the listener, and it may run only once.
 */
package com.dorsavik.jugou.moudle.main.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

public class UserRegisterGiftDialog_ViewBinding implements Unbinder {
  private UserRegisterGiftDialog target;

  private View viewBase;

  @UiThread
  public UserRegisterGiftDialog_ViewBinding(final UserRegisterGiftDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base, "field 'base' and method 'onClick'");
    target.base = Utils.castView(view, R.id.base, "field 'base'", ImageView.class);
    viewBase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterGiftDialog target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base = null;

    viewBase.setOnClickListener(null);
    viewBase = null;
  }
}
