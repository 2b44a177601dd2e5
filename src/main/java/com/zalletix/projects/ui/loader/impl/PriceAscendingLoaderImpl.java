/*
 * Loads commodities ordered by price ascending through getCommodityList and forwards the
 * CommodityModel to a HotCallback. sort=price and order=asc are written into the caller's map, as
 * is p on pages after the first, so the map keeps those keys after the call. The request is
 * asynchronous and ends in onSuccess or onError.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.HotInteractor;
import com.zalletix.projects.ui.loader.HotInteractor.HotCallback;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

public class PriceAscendingLoaderImpl implements HotInteractor {
    @Override
    public void loadPriceAscending(boolean isFirstPage, HashMap<String, Object> params, int page, final HotCallback callback) {
        if (isFirstPage) {
            params.put("sort", "price");
            params.put("order", "asc");
        } else {
            params.put("sort", "price");
            params.put("order", "asc");
            // A later page such as 3 adds p=3; the first page leaves p out.
            params.put("p", page);
        }
        ApiClient.getService().getCommodityList(params).enqueue(new Callback<CommodityModel>() {
            @Override
            public void onResponse(Call<CommodityModel> call, Response<CommodityModel> response) {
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
