/*
 * Connects HoldMachineDialog to its layout in the way ButterKnife bindings do. The constructor
 * looks up each view by id, assigns the dialog's seven view fields, and routes the four clickable
 * views to onViewClicked. unbind reverses this by nulling those fields and removing the listeners,
 * and the dialog calls it from onDestroyView through the Unbinder it keeps.
 */
package com.dorsavik.jugou.moudle.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public class HoldMachineDialog_ViewBinding implements Unbinder {
  private HoldMachineDialog target;

  /**
   * The clickable views are kept here so unbind can still reach them to clear their listeners
   * after the dialog's own fields are nulled.
   */
  private View viewDialogBg;

  private View viewBtnTop;

  private View viewBtnBottom;

  private View viewDialogRoot;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from source, so a
   * layout lacking any of the seven ids fails at bind time; castView checks the type of the three
   * views that are both fields and click targets.
   */
  @UiThread
  public HoldMachineDialog_ViewBinding(final HoldMachineDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_dialog_bg, "field 'ivDialogBg' and method 'onViewClicked'");
    target.ivDialogBg = view;
    viewDialogBg = view;
    // ButterKnife's DebouncingOnClickListener adds its own short click debounce in front of the
    // dialog's NoFastClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivDialogIcon = Utils.findRequiredViewAsType(source, R.id.iv_dialog_icon, "field 'ivDialogIcon'", ImageView.class);
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_btn_top, "field 'tvDialogBtnTop' and method 'onViewClicked'");
    target.tvDialogBtnTop = Utils.castView(view, R.id.tv_dialog_btn_top, "field 'tvDialogBtnTop'", ShapeText.class);
    viewBtnTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_btn_bottom, "field 'tvDialogBtnBottom' and method 'onViewClicked'");
    target.tvDialogBtnBottom = Utils.castView(view, R.id.tv_dialog_btn_bottom, "field 'tvDialogBtnBottom'", ShapeText.class);
    viewBtnBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_dialog_root, "field 'clDialogRoot' and method 'onViewClicked'");
    target.clDialogRoot = Utils.castView(view, R.id.cl_dialog_root, "field 'clDialogRoot'", ConstraintLayout.class);
    viewDialogRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Works once: target is cleared first, so a second call throws IllegalStateException, and
   * afterwards the dialog's view fields are null, which the timer's null checks account for.
   */
  @Override
  @CallSuper
  public void unbind() {
    HoldMachineDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialogBg = null;
    target.ivDialogIcon = null;
    target.tvDialogContent = null;
    target.tvDialogBtnTop = null;
    target.tvDialogBtnBottom = null;
    target.ivTitle = null;
    target.clDialogRoot = null;

    viewDialogBg.setOnClickListener(null);
    viewDialogBg = null;
    viewBtnTop.setOnClickListener(null);
    viewBtnTop = null;
    viewBtnBottom.setOnClickListener(null);
    viewBtnBottom = null;
    viewDialogRoot.setOnClickListener(null);
    viewDialogRoot = null;
  }
}
