/*
 * Connects SearchNameActivity's view fields to its layout for ButterKnife, and clears them again.
 * The constructor looks up each view by id under a root view and casts it to the field's type.
 * unbind nulls the activity reference and every field, and it may run only once.
 */
package com.zalletix.projects.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.custom.DIYEditTextSearchTips;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

public class SearchNameActivity_ViewBinding implements Unbinder {
  private SearchNameActivity target;

  /**
   * Binds against the window's decor view, so the activity's content must already be in the
   * window.
   */
  @UiThread
  public SearchNameActivity_ViewBinding(SearchNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNameActivity_ViewBinding(SearchNameActivity target, View source) {
    this.target = target;

    // The search box is found by the id SearchTips_queryName1, which differs from the field's
    // name. A missing id or a wrong view type stops binding with an exception naming the field.
    target.SearchTips_queryName = Utils.findRequiredViewAsType(source, R.id.SearchTips_queryName1, "field 'SearchTips_queryName'", DIYEditTextSearchTips.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageView.class);
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.PullRefreshRecyclerview, "field 'refreshRecyclerview'", PullRefreshRecyclerview.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.radioButton_back, "field 'backButton'", ImageButton.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNameActivity target = this.target;
    // Rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SearchTips_queryName = null;
    target.tv_cancel = null;
    target.imagebtn_back = null;
    target.relative_title = null;
    target.title_name = null;
    target.tv_delete = null;
    target.refreshRecyclerview = null;
    target.backButton = null;
    target.titleBar = null;
    target.title = null;
  }
}
