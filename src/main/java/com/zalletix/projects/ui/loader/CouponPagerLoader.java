/*
 * Contract for paged coupon loading by zbType; isFirstPage and page choose the page, and results
 * arrive through CouponPagerCallback.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.CouponPagerModel;

public interface CouponPagerLoader {
    interface CouponPagerCallback {
        void onSuccess(CouponPagerModel model);
        void onError();
    }
    
    void loadCouponPager(boolean isFirstPage, String zbType, int page, CouponPagerCallback callback);
}
