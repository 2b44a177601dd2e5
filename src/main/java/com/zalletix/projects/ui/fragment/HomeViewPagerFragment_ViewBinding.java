/*
 * Butter Knife binding for HomeViewPagerFragment. The constructor looks up each of the fragment's
 * view fields by id in the source view and assigns it, and unbind nulls the same fields.
 * Construction has to come after the fragment's layout has been inflated into source.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zalletix.projects.a6518.R;
import com.zalletix.projects.banner.Banner;
import com.zalletix.projects.custom.NoScrollViewPager;
import com.zalletix.projects.custom.StickyNavLayout;

public class HomeViewPagerFragment_ViewBinding implements Unbinder {
  private HomeViewPagerFragment target;

  @UiThread
  public HomeViewPagerFragment_ViewBinding(HomeViewPagerFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'smartTabLayout'", SmartTabLayout.class);
    // Field names and ids do not match one to one: mBanner is the view with id
    // id_stickynavlayout_topview, lineView has id_stickynavlayout_indicator, and IndictorFragment
    // has indecator_frameLayout.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'mBanner'", Banner.class);
    // Bound with findRequiredView, which returns a plain View with no type cast.
    target.lineView = Utils.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'lineView'");
    target.mStickyNavLayout = Utils.findRequiredViewAsType(source, R.id.stick, "field 'mStickyNavLayout'", StickyNavLayout.class);
    target.shouye_title = Utils.findRequiredViewAsType(source, R.id.shouye_title, "field 'shouye_title'", RelativeLayout.class);
    target.layout_findName = Utils.findRequiredViewAsType(source, R.id.layout_findName, "field 'layout_findName'", RelativeLayout.class);
    target.AppLog = Utils.findRequiredViewAsType(source, R.id.AppLog, "field 'AppLog'", ImageView.class);
    target.Exit_layout = Utils.findRequiredViewAsType(source, R.id.Exit_layout, "field 'Exit_layout'", LinearLayout.class);
    target.indicator_imageview = Utils.findRequiredViewAsType(source, R.id.indicator_imageview, "field 'indicator_imageview'", ImageView.class);
    target.IndictorFragment = Utils.findRequiredView(source, R.id.indecator_frameLayout, "field 'IndictorFragment'");
    target.linearLayout_PopupWindow = Utils.findRequiredViewAsType(source, R.id.linearLayout_PopupWindow, "field 'linearLayout_PopupWindow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared before the fields are nulled through it.
    HomeViewPagerFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the fragment no longer holds these views.
    target.mViewPager = null;
    target.smartTabLayout = null;
    target.mBanner = null;
    target.lineView = null;
    target.mStickyNavLayout = null;
    target.shouye_title = null;
    target.layout_findName = null;
    target.AppLog = null;
    target.Exit_layout = null;
    target.indicator_imageview = null;
    target.IndictorFragment = null;
    target.linearLayout_PopupWindow = null;
  }
}
