/*
 * Binds the coupon detail screen's views to that activity's fields through ButterKnife and clears
 * them again. The one-argument constructor uses the window's decor view as the root, so the
 * activity's content must already be set. Each lookup throws, with a message naming the field,
 * when the id is missing or the view has another type. unbind sets every field to null and can run
 * only once; a second call throws.
 */
package com.zalletix.projects.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.custom.HeadZoomScrollView;
import com.zalletix.projects.custom.MyCustomGridView;

public class GetCouponActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; the null is what makes a second unbind fail.
   */
  private GetCouponActivity target;

  @UiThread
  public GetCouponActivity_ViewBinding(GetCouponActivity target) {
    // Lookups search the decor view, so this must run after setContentView, or the required views
    // are not found and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCouponActivity_ViewBinding(GetCouponActivity target, View source) {
    this.target = target;

    // The quoted text is used only in the exception message, so a missing view reports the field
    // that needed it.
    target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.iv_coupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'iv_coupon'", ImageView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_current_price = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tv_current_price'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.tv_volume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tv_volume'", TextView.class);
    target.get_coupon_gridView = Utils.findRequiredViewAsType(source, R.id.get_coupon_gridView, "field 'get_coupon_gridView'", MyCustomGridView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    // Here the id and the field differ: R.id.HeadZoomScrollView fills mHeadZoomScrollView, and the
    // message uses the field name.
    target.mHeadZoomScrollView = Utils.findRequiredViewAsType(source, R.id.HeadZoomScrollView, "field 'mHeadZoomScrollView'", HeadZoomScrollView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    target.tv_into = Utils.findRequiredViewAsType(source, R.id.tv_into, "field 'tv_into'", TextView.class);
    // This id must be a RelativeLayout in the layout, or the typed lookup throws.
    target.check_linearlayout = Utils.findRequiredViewAsType(source, R.id.check_linearlayout, "field 'check_linearlayout'", RelativeLayout.class);
    target.linear_webview = Utils.findRequiredViewAsType(source, R.id.linear_webview, "field 'linear_webview'", LinearLayout.class);
    target.iv_arrows = Utils.findRequiredViewAsType(source, R.id.iv_arrows, "field 'iv_arrows'", ImageView.class);
    target.btn_Get_coupon = Utils.findRequiredViewAsType(source, R.id.btn_Get_coupon, "field 'btn_Get_coupon'", Button.class);
    target.btn_Buy_now = Utils.findRequiredViewAsType(source, R.id.btn_Buy_now, "field 'btn_Buy_now'", Button.class);
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCouponActivity target = this.target;
    // Clearing target below is what makes a repeated call land here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity holds no view references
    // after unbind; a field added above needs a matching line here.
    target.imagebtn_back = null;
    target.title_name = null;
    target.iv_coupon = null;
    target.tv_coupon = null;
    target.tv_current_price = null;
    target.tv_original_price = null;
    target.tv_volume = null;
    target.get_coupon_gridView = null;
    target.tv_delete = null;
    target.mHeadZoomScrollView = null;
    target.btn_back = null;
    target.tv_into = null;
    target.check_linearlayout = null;
    target.linear_webview = null;
    target.iv_arrows = null;
    target.btn_Get_coupon = null;
    target.btn_Buy_now = null;
    target.relative_title = null;
  }
}
