/*
 * Pages the coupon list for the view's zbtype. refresh passes the flag, the zbtype id and the page
 * from the view to CouponPagerLoaderImpl, then shows the CouponPagerModel together with the flag.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CouponPagerModel;
import com.zalletix.projects.ui.loader.CouponPagerLoader;
import com.zalletix.projects.ui.loader.impl.CouponPagerLoaderImpl;
import com.zalletix.projects.ui.view.CouponPagerView;

public class CouponPagerPresenter {

    private boolean forceRefresh;

    private CouponPagerLoader loader;

    private CouponPagerView view;

    public CouponPagerPresenter(CouponPagerView view) {
        this.view = view;

        loader = new CouponPagerLoaderImpl();
    }

    /**
     * Stores the flag in a field, as CommodityPresenter2 does: true loads the first page, false
     * the next one.
     */
    public void refresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;

        loader.loadCouponPager(this.forceRefresh, view.getZbTypeId(), view.getPage(), new CouponPagerLoader.CouponPagerCallback() {
            @Override
            public void onSuccess(CouponPagerModel model) {
                // The flag is read from the field when the answer arrives, so a later refresh call
                // made before then changes what this one reports.
                view.showCoupons(model, CouponPagerPresenter.this.forceRefresh);
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }

}
