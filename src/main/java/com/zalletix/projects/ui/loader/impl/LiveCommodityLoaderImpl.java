/*
 * Requests getLiveCommodities for one zbType and forwards the CommodityModel to a FeatureCallback.
 * A new parameter map is built on every call, so paging state lives with the caller, who supplies
 * isFirstPage and page. The request runs asynchronously and ends in onSuccess or onError.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.FeatureInteractor;
import com.zalletix.projects.ui.loader.FeatureInteractor.FeatureCallback;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

public class LiveCommodityLoaderImpl implements FeatureInteractor {
    @Override
    public void loadLiveCommodities(boolean isFirstPage, String zbType, int page, final FeatureCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // zbType is sent as zbtype, the key the coupon loaders also use. The first page sends no
        // p.
        if (isFirstPage) {
            params.put("zbtype", zbType);
        } else {
            params.put("zbtype", zbType);
            // For example, page 2 sends zbtype and p=2, while the first page sends zbtype alone.
            params.put("p", page);
        }
        ApiClient.getService().getLiveCommodities(params).enqueue(new Callback<CommodityModel>() {
            @Override
            public void onResponse(Call<CommodityModel> call, Response<CommodityModel> response) {
                // A non-2xx reply is reported through onError without a model.
                if (!response.isSuccessful()) {
                    callback.onError();
                    return;
                }
                CommodityModel model = response.body();
                callback.onSuccess(model);
            }
            
            @Override
            public void onFailure(Call<CommodityModel> call, Throwable t) {
                callback.onError();
            }
        });
    }
}
