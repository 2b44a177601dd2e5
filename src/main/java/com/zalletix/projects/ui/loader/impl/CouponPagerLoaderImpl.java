/*
 * Loads one page of coupons for a zbType string and forwards the CouponPagerModel to the callback.
 * Each call builds a new parameter map, so callers drive paging by passing isFirstPage and the
 * page number themselves. The reply arrives asynchronously after enqueue.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CouponPagerModel;
import com.zalletix.projects.ui.loader.CouponPagerLoader;
import com.zalletix.projects.ui.loader.CouponPagerLoader.CouponPagerCallback;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

public class CouponPagerLoaderImpl implements CouponPagerLoader {
    @Override
    public void loadCouponPager(boolean isFirstPage, String zbType, int page, final CouponPagerCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The first page omits p; later pages add it, so page 4 sends zbtype and p=4.
        if (isFirstPage) {
            params.put("zbtype", zbType);
        } else {
            params.put("zbtype", zbType);
            params.put("p", page);
        }
        ApiClient.getService().getCouponPager(params).enqueue(new Callback<CouponPagerModel>() {
            @Override
            public void onResponse(Call<CouponPagerModel> call, Response<CouponPagerModel> response) {
                // A non-2xx status goes to onError without reading the body.
                if (!response.isSuccessful()) {
                    callback.onError();
                    return;
                }
                CouponPagerModel model = response.body();
                callback.onSuccess(model);
            }
            
            @Override
            public void onFailure(Call<CouponPagerModel> call, Throwable t) {
                callback.onError();
            }
        });
    }
}
