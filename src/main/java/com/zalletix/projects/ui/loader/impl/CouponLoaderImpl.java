/*
 * Fetches coupons for one zbType and passes the parsed CouponModel to the callback unchanged. The
 * integer zbType is sent under the zbtype key in a new map, and the request completes
 * asynchronously through Retrofit, ending in onSuccess or onError.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CouponModel;
import com.zalletix.projects.ui.loader.CouponLoader;
import com.zalletix.projects.ui.loader.CouponLoader.CouponCallback;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

public class CouponLoaderImpl implements CouponLoader {
    @Override
    public void loadCoupon(int zbType, final CouponCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("zbtype", zbType);
        ApiClient.getService().getCoupon(params).enqueue(new Callback<CouponModel>() {
            @Override
            public void onResponse(Call<CouponModel> call, Response<CouponModel> response) {
                // A server reply with a non-2xx status is reported as an error, the same as a
                // transport failure in onFailure.
                if (!response.isSuccessful()) {
                    callback.onError();
                    return;
                }
                CouponModel model = response.body();
                callback.onSuccess(model);
            }
            
            @Override
            public void onFailure(Call<CouponModel> call, Throwable t) {
                callback.onError();
            }
        });
    }
}
