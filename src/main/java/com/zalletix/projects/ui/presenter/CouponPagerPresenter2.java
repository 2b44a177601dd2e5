/*
 * Searches coupons through CouponSearchLoaderImpl for a CouponListView. load stores the refresh
 * flag and reads the search params and page from the view. A result goes to showCoupons with the
 * flag, and a failure goes to showEmpty.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CouponPagerModel;
import com.zalletix.projects.ui.loader.CouponSearchLoader;
import com.zalletix.projects.ui.loader.impl.CouponSearchLoaderImpl;
import com.zalletix.projects.ui.view.CouponListView;

public class CouponPagerPresenter2 {

    private boolean forceRefresh;

    private CouponSearchLoader loader;

    private CouponListView view;

    public CouponPagerPresenter2(CouponListView view) {
        this.view = view;

        loader = new CouponSearchLoaderImpl();
    }

    public void load(boolean forceRefresh) {
        // The callback reads this field, not a local value, so overlapping loads report the flag
        // of the latest call.
        this.forceRefresh = forceRefresh;

        loader.searchCoupons(this.forceRefresh, view.getSearchParams(), view.getPage(), new CouponSearchLoader.CouponSearchCallback() {
            @Override
            public void onSuccess(CouponPagerModel model) {
                view.showCoupons(model, CouponPagerPresenter2.this.forceRefresh);
            }

            @Override
            public void onError() {
                view.showEmpty();
            }
        });
    }

}
