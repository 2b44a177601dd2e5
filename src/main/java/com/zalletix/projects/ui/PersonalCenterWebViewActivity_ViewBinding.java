/*
 * Connects PersonalCenterWebViewActivity's view fields to the views in its layout for ButterKnife,
 * and clears them again. The constructor looks up each view by id under a root view and casts it
 * to the field's type. unbind drops the activity reference and nulls every field, and it may run
 * only once.
 */
package com.zalletix.projects.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a6518.R;

public class PersonalCenterWebViewActivity_ViewBinding implements Unbinder {
  private PersonalCenterWebViewActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be in the
   * window.
   */
  @UiThread
  public PersonalCenterWebViewActivity_ViewBinding(PersonalCenterWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterWebViewActivity_ViewBinding(PersonalCenterWebViewActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type, so a layout that drops one of these ids stops the screen from being created.
    target.webView = Utils.findRequiredViewAsType(source, R.id.WebView_Coupon, "field 'webView'", WebView.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'imageButton'", ImageButton.class);
    target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
    target.iv_refresh_webview = Utils.findRequiredViewAsType(source, R.id.iv_refresh_webview, "field 'iv_refresh_webview'", ImageView.class);
    target.iv_refresh_webview2 = Utils.findRequiredViewAsType(source, R.id.iv_refresh_webview2, "field 'iv_refresh_webview2'", ImageView.class);
    target.webview_title = Utils.findRequiredViewAsType(source, R.id.webview_title, "field 'webview_title'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    target.realtiveLayout_title = Utils.findRequiredViewAsType(source, R.id.realtiveLayout_title, "field 'realtiveLayout_title'", RelativeLayout.class);
    target.relayout_title = Utils.findRequiredViewAsType(source, R.id.relayout_title, "field 'relayout_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterWebViewActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.imageButton = null;
    target.imagebtn_back = null;
    target.iv_refresh_webview = null;
    target.iv_refresh_webview2 = null;
    target.webview_title = null;
    target.title_name = null;
    target.progressBar = null;
    target.progressBar2 = null;
    target.realtiveLayout_title = null;
    target.relayout_title = null;
  }
}
