/*
 * Coupon page view with a refresh flag. getZbTypeId and getPage supply request inputs, and
 * CouponFragment implements it.
 */
package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.CouponPagerModel;

public interface CouponPagerView {

    void showCoupons(CouponPagerModel model, boolean refresh);

    void showError();

    String getZbTypeId();

    int getPage();
}
