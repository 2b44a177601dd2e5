package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.CouponModel;

/**
 * Shows one coupon model or an error. getCount exposes a count.
 */
public interface CouponView {

    void showCoupon(CouponModel model);

    void showError();

    int getCount();
}
