/*
 * Butter Knife binding for TypeListViewActvity: it fills the six view fields from a view tree,
 * failing on any absent or mistyped id, and resets them to null on unbind.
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

public class TypeListViewActvity_ViewBinding implements Unbinder {
  private TypeListViewActvity target;

  @UiThread
  public TypeListViewActvity_ViewBinding(TypeListViewActvity target) {
    // Binds against the decor view, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeListViewActvity_ViewBinding(TypeListViewActvity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name appears in that message.
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'relativeLayout'", RelativeLayout.class);
    target.pullRefreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.PullRefreshRecyclerview, "field 'pullRefreshRecyclerview'", PullRefreshRecyclerview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeListViewActvity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity's fields stop referring to the views.
    target.relative_title = null;
    target.imagebtn_back = null;
    target.title_name = null;
    target.tv_delete = null;
    target.relativeLayout = null;
    target.pullRefreshRecyclerview = null;
  }
}
