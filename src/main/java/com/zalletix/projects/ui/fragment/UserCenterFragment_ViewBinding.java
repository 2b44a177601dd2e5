/*
 * Connects the nine view fields of UserCenterFragment to views in its inflated layout and releases
 * them again. The constructor looks up each id in source with Utils.findRequiredViewAsType, which
 * throws when a view is missing or has another type, so the layout must contain all nine ids.
 * unbind sets the same nine fields and its own target to null.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.custom.CircleImageView;
import com.zalletix.projects.custom.MyCustomListView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  @UiThread
  public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
    // The target is kept so unbind can clear the same fragment's fields later.
    this.target = target;

    target.GRZX_titleBar = Utils.findRequiredViewAsType(source, R.id.GRZX_titleBar, "field 'GRZX_titleBar'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.user_ImageView, "field 'circleImageView'", CircleImageView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.user_centre = Utils.findRequiredViewAsType(source, R.id.user_centre, "field 'user_centre'", RelativeLayout.class);
    target.gerenzhongxin_listView = Utils.findRequiredViewAsType(source, R.id.gerenzhongxin_listView, "field 'gerenzhongxin_listView'", MyCustomListView.class);
    target.rb_my_order = Utils.findRequiredViewAsType(source, R.id.rb_my_order, "field 'rb_my_order'", RadioButton.class);
    target.after_sale = Utils.findRequiredViewAsType(source, R.id.after_sale, "field 'after_sale'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.GRZX_titleBar = null;
    target.tv_title = null;
    target.circleImageView = null;
    target.tv_login = null;
    target.tv_score = null;
    target.user_centre = null;
    target.gerenzhongxin_listView = null;
    target.rb_my_order = null;
    target.after_sale = null;
  }
}
