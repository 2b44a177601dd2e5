package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.CouponPagerModel;

import java.util.HashMap;

/**
 * getSearchParams and getPage feed each search in CouponPagerPresenter2, and showEmpty handles its
 * errors.
 */
public interface CouponListView {

    void showCoupons(CouponPagerModel model, boolean refresh);

    void showEmpty();

    HashMap<String, Object> getSearchParams();

    int getPage();

}
