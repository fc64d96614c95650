/*
 * Connects LivePlayShowDialog to its layout: the constructor requires tv_content and close to
 * exist, stores the text view in the dialog, and sends debounced clicks on close to onViewClicked.
 * unbind, allowed once, nulls the text view and removes the close listener.
 */
package com.dorsavik.jugou.moudle.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

public class LivePlayShowDialog_ViewBinding implements Unbinder {
  private LivePlayShowDialog target;

  /**
   * The dialog has no field for the close view, so this reference is the only way unbind can reach
   * it to clear its listener.
   */
  private View viewClose;

  @UiThread
  public LivePlayShowDialog_ViewBinding(final LivePlayShowDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayShowDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
