package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.CouponModel;

/**
 * Shows one coupon model or an error. getZbType gives the zbtype to load.
 */
public interface CouponView {

    void showCoupon(CouponModel model);

    void showError();

    int getZbType();
}
