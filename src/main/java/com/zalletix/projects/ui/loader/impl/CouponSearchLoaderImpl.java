/*
 * Runs a paged coupon search from a parameter map the caller owns and returns the CouponPagerModel
 * through the callback. The map is edited in place: zbtype is derived from item_id, cateid or k,
 * and p is added on later pages, so reusing one map across calls keeps those keys. The request is
 * then queued asynchronously and ends in onSuccess or onError.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CouponPagerModel;
import com.zalletix.projects.ui.loader.CouponSearchLoader;
import com.zalletix.projects.ui.loader.CouponSearchLoader.CouponSearchCallback;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

public class CouponSearchLoaderImpl implements CouponSearchLoader {
    @Override
    public void searchCoupons(boolean isFirstPage, HashMap<String, Object> params, int page, final CouponSearchCallback callback) {
        // Copy whichever of item_id, cateid or k is present into zbtype; the later keys win
        if (isFirstPage) {
            if (params.get("item_id") != null) {
                params.put("zbtype", params.get("item_id"));
            }
            if (params.get("cateid") != null) {
                params.put("zbtype", params.get("cateid"));
            }
            // Because k is checked last, a map holding both cateid=7 and k=shoes ends with
            // zbtype=shoes; with none of the three keys present, zbtype keeps whatever the caller
            // put there.
            if (params.get("k") != null) {
                params.put("zbtype", params.get("k"));
            }
        } else {
            if (params.get("item_id") != null) {
                params.put("zbtype", params.get("item_id"));
            }
            if (params.get("cateid") != null) {
                params.put("zbtype", params.get("cateid"));
            }
            if (params.get("k") != null) {
                params.put("zbtype", params.get("k"));
            }
            // Only later pages add p, after zbtype has been set the same way as on the first page.
            params.put("p", page);
        }
        ApiClient.getService().searchCoupons(params).enqueue(new Callback<CouponPagerModel>() {
            @Override
            public void onResponse(Call<CouponPagerModel> call, Response<CouponPagerModel> response) {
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
