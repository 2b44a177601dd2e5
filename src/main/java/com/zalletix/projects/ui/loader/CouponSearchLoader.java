/*
 * Contract for a paged coupon search driven by a caller-supplied parameter map, returning a
 * CouponPagerModel or an error through the callback.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.CouponPagerModel;

import java.util.HashMap;

public interface CouponSearchLoader {
    interface CouponSearchCallback {
        void onSuccess(CouponPagerModel model);
        void onError();
    }
    
    void searchCoupons(boolean isFirstPage, HashMap<String, Object> params, int page, CouponSearchCallback callback);
}
