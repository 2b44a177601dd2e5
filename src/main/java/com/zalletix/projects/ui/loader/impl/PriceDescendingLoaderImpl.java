/*
 * Loads commodities ordered by price descending through getCommodityList and passes the
 * CommodityModel to the callback. It writes sort=price and order=desc, plus p after the first
 * page, into the map the caller supplies, so any filters already in that map are sent along. The
 * request is queued asynchronously and ends in onSuccess or onError.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.PriceDescendingLoader;
import com.zalletix.projects.ui.loader.PriceDescendingLoader.PriceDescendingCallback;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

public class PriceDescendingLoaderImpl implements PriceDescendingLoader {
    @Override
    public void loadPriceDescending(boolean isFirstPage, HashMap<String, Object> params, int page, final PriceDescendingCallback callback) {
        // Only the order value sets this apart from PriceAscendingLoaderImpl; page 2 sends
        // sort=price, order=desc and p=2.
        if (isFirstPage) {
            params.put("sort", "price");
            params.put("order", "desc");
        } else {
            params.put("sort", "price");
            params.put("order", "desc");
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
