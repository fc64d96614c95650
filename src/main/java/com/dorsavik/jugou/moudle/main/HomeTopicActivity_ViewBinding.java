/*
 * Looks up HomeTopicActivity's toolbar, container and title views by id and assigns them to its
 * fields; unbind() sets them to null and throws if called a second time.
 */
package com.dorsavik.jugou.moudle.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.AutoToolbar;

public class HomeTopicActivity_ViewBinding implements Unbinder {
  private HomeTopicActivity target;

  @UiThread
  public HomeTopicActivity_ViewBinding(HomeTopicActivity target) {
    // The one-argument form searches the window's whole decor view, so it must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTopicActivity_ViewBinding(HomeTopicActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.container = null;
    target.title = null;
  }
}
