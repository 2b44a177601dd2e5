/*
 * Contract for fetching coupons for one zbType, delivered to CouponCallback as a model or an
 * error.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.CouponModel;

public interface CouponLoader {
    interface CouponCallback {
        void onSuccess(CouponModel model);
        void onError();
    }
    
    void loadCoupon(int zbType, CouponCallback callback);
}
