package com.zalletix.projects.ui.fragment;

import android.support.annotation.am;
import android.support.annotation.i;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.d;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.custom.MyCustomGridView;

/**
 * Fills the fragment's annotated view fields from views looked up by id in source, and clears them
 * again on unbind.
 */
public class CouponViewPagerFragment_ViewBinding implements Unbinder
{
  private CouponViewPagerFragment target;

  @am
  public CouponViewPagerFragment_ViewBinding(CouponViewPagerFragment target, View source)
  {
    this.target = target;

    target.relative_title = d.b(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.imagebtn_back = d.b(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
    target.title_name = d.b(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.tv_delete = d.b(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.viewPager = d.b(source, R.id.coupon_ViewPager, "field 'viewPager'", ViewPager.class);
    target.horizontalScrollView = d.b(source, R.id.hs_activity_tabbar, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.ll_activity_tabbar_content = d.b(source, R.id.ll_activity_tabbar_content, "field 'll_activity_tabbar_content'", LinearLayout.class);
    target.coupon_grid = d.b(source, R.id.coupon_grid, "field 'coupon_grid'", MyCustomGridView.class);
  }

  @Override
  @i
  public void a()
  {
    CouponViewPagerFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no view references after unbinding.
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
