/*
 * Connects the indicator and pager fields of DollsTabFragment to the views with matching ids, and
 * clears them again on unbind.
 */
package com.dorsavik.jugou.moudle.room;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DollsTabFragment_ViewBinding implements Unbinder {
  private DollsTabFragment target;

  @UiThread
  public DollsTabFragment_ViewBinding(DollsTabFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.vpDolls = Utils.findRequiredViewAsType(source, R.id.vp_dolls, "field 'vpDolls'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollsTabFragment target = this.target;
    // A second unbind throws here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.vpDolls = null;
  }
}
