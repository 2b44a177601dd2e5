/*
 * Connects CouponViewPagerFragment's eight @BindView fields to views inside the given source view
 * and clears them again. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * fails if a view is missing or has the wrong type. unbind nulls the same fields and works only
 * once.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.custom.MyCustomGridView;

public class CouponViewPagerFragment_ViewBinding implements Unbinder
{
  /**
   * Holds the fragment until unbind; null means the bindings are already cleared.
   */
  private CouponViewPagerFragment target;

  @UiThread
  public CouponViewPagerFragment_ViewBinding(CouponViewPagerFragment target, View source)
  {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.coupon_ViewPager, "field 'viewPager'", ViewPager.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hs_activity_tabbar, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.ll_activity_tabbar_content = Utils.findRequiredViewAsType(source, R.id.ll_activity_tabbar_content, "field 'll_activity_tabbar_content'", LinearLayout.class);
    target.coupon_grid = Utils.findRequiredViewAsType(source, R.id.coupon_grid, "field 'coupon_grid'", MyCustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    CouponViewPagerFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind call fails at the
    // check above.
    this.target = null;

    target.relative_title = null;
    target.imagebtn_back = null;
    target.title_name = null;
    target.tv_delete = null;
    target.viewPager = null;
    target.horizontalScrollView = null;
    target.ll_activity_tabbar_content = null;
    target.coupon_grid = null;
  }
}
