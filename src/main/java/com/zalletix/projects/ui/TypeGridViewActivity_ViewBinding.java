/*
 * Butter Knife binding that fills the four view fields of TypeGridViewActivity from a view tree
 * and sets them back to null on unbind, which may run only once per binding.
 */
package com.zalletix.projects.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a6518.R;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

public class TypeGridViewActivity_ViewBinding implements Unbinder {
  private TypeGridViewActivity target;

  @UiThread
  public TypeGridViewActivity_ViewBinding(TypeGridViewActivity target) {
    // Searches the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeGridViewActivity_ViewBinding(TypeGridViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another view type; the quoted
    // text names the field in that error.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'relativeLayout'", RelativeLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
    target.pullRefreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.PullRefreshRecyclerview, "field 'pullRefreshRecyclerview'", PullRefreshRecyclerview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeGridViewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.title_name = null;
    target.imagebtn_back = null;
    target.pullRefreshRecyclerview = null;
  }
}
