/*
 * Links the AppealDialog view fields to views in its inflated layout by id and sends taps on
 * bn_commit to onViewClicked. Calling unbind clears those links and the click listener.
 */
package com.dorsavik.jugou.moudle.room;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

public class AppealDialog_ViewBinding implements Unbinder {
  private AppealDialog target;

  private View viewBnCommit;

  @UiThread
  public AppealDialog_ViewBinding(AppealDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // the wrong type.
    target.rvReason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rvReason'", RecyclerView.class);
    target.cFrame = Utils.findRequiredView(source, R.id.content_frame, "field 'cFrame'");
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    // One lookup serves both the bnCommit field and the click handler. The view is also kept so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.bn_commit, "field 'bnCommit' and method 'onViewClicked'");
    target.bnCommit = view;
    viewBnCommit = view;
    // DebouncingOnClickListener drops a second click posted before the first is handled, so a
    // double tap does not submit the appeal twice.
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
    AppealDialog target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReason = null;
    target.cFrame = null;
    target.etReason = null;
    target.bnCommit = null;

    viewBnCommit.setOnClickListener(null);
    viewBnCommit = null;
  }
}
