/*
 * Connects VolumeFragment's refresh grid, back button and title bar to views in its inflated
 * layout, and releases them. Utils.findRequiredViewAsType throws when an id is missing or has
 * another type; unbind clears the three fields and its target, and a second unbind throws
 * IllegalStateException.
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

public class VolumeFragment_ViewBinding implements Unbinder {
  private VolumeFragment target;

  @UiThread
  public VolumeFragment_ViewBinding(VolumeFragment target, View source) {
    // The target is kept so unbind clears this same fragment's fields.
    this.target = target;

    target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.PullRefreshRecyclerview, "field 'refreshRecyclerview'", PullRefreshRecyclerview.class);
    target.radioButton_back = Utils.findRequiredViewAsType(source, R.id.radioButton_back, "field 'radioButton_back'", ImageButton.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolumeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerview = null;
    target.radioButton_back = null;
    target.titleBar = null;
  }
}
