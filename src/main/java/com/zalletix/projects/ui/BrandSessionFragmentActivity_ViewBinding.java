/*
 * Binds the activity's five @BindView fields to views looked up by id under a root view, and sets
 * them back to null on unbind. The one-argument constructor uses the window's decor view as that
 * root, so the content view has to be set before it runs.
 */
package com.zalletix.projects.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a6518.R;

public class BrandSessionFragmentActivity_ViewBinding implements Unbinder {
  private BrandSessionFragmentActivity target;

  @UiThread
  public BrandSessionFragmentActivity_ViewBinding(BrandSessionFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandSessionFragmentActivity_ViewBinding(BrandSessionFragmentActivity target,
      View source) {
    this.target = target;

    // The quoted field name labels the error raised when a view is missing or of the wrong type.
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.layout_radioButton = Utils.findRequiredViewAsType(source, R.id.layout_radioButton, "field 'layout_radioButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandSessionFragmentActivity target = this.target;
    // Clearing target makes a second unbind call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative_title = null;
    target.imagebtn_back = null;
    target.title_name = null;
    target.tv_delete = null;
    target.layout_radioButton = null;
  }
}
