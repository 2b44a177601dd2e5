/*
 * Loads the coupon data for the view's zbtype on each load call and shows the CouponModel or the
 * error state.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CouponModel;
import com.zalletix.projects.ui.loader.CouponLoader;
import com.zalletix.projects.ui.loader.impl.CouponLoaderImpl;
import com.zalletix.projects.ui.view.CouponView;

public class CouponPresenter {

    private CouponLoader loader;

    private CouponView view;

    public CouponPresenter(CouponView view) {
        this.view = view;

        loader = new CouponLoaderImpl();
    }

    public void load() {
        // getZbType is read when load is called, not when the presenter is built.
        loader.loadCoupon(view.getZbType(), new CouponLoader.CouponCallback() {
            @Override
            public void onSuccess(CouponModel model) {
                view.showCoupon(model);
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }

}
