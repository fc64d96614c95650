/*
 * Links the DollsCatchRecordFragment list field to the RecyclerView in its layout by id. Calling
 * unbind clears it again.
 */
package com.dorsavik.jugou.moudle.room;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

public class DollsCatchRecordFragment_ViewBinding implements Unbinder {
  private DollsCatchRecordFragment target;

  @UiThread
  public DollsCatchRecordFragment_ViewBinding(DollsCatchRecordFragment target, View source) {
    this.target = target;

    target.rvCatchRecord = Utils.findRequiredViewAsType(source, R.id.rv_catch_record, "field 'rvCatchRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollsCatchRecordFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCatchRecord = null;
  }
}
