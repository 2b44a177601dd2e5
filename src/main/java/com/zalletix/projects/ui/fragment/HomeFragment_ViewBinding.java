/*
 * Binds and releases the three ButterKnife-annotated HomeFragment fields. The constructor looks up
 * each one by id in the source view and requires it to exist with the given type; unbind sets them
 * back to null.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a6518.R;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'relativeLayout'", RelativeLayout.class);
    target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.PullRefreshRecyclerview, "field 'refreshRecyclerview'", PullRefreshRecyclerview.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.radioButton_back, "field 'backButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.refreshRecyclerview = null;
    target.backButton = null;
  }
}
