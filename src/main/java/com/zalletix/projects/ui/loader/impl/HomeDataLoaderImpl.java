/*
 * Serves two requests through one HomeDataCallback: loadHomeData fetches rotate data as a
 * RotateModel, and loadCategoryCommodities fetches a page of commodities for a category id as a
 * CommodityModel. The callback's onSuccess overload is chosen by argument type, so an implementer
 * must handle both overloads. Each request is independent and asynchronous, and either may end in
 * onError, which carries no sign of which request failed.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.loader.HomeDataLoader;
import com.zalletix.projects.ui.loader.HomeDataLoader.HomeDataCallback;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

public class HomeDataLoaderImpl implements HomeDataLoader {
    @Override
    public void loadHomeData(final HomeDataCallback callback) {
        ApiClient.getService().getHomeRotate().enqueue(new Callback<RotateModel>() {
            @Override
            public void onResponse(Call<RotateModel> call, Response<RotateModel> response) {
                // A non-2xx status is treated as an error, and the body is not read.
                if (!response.isSuccessful()) {
                    callback.onError();
                    return;
                }
                RotateModel model = response.body();
                System.out.println(response.body());
                callback.onSuccess(model);
            }

            @Override
            public void onFailure(Call<RotateModel> call, Throwable t) {
                callback.onError();
            }
        });
    }

    @Override
    public void loadCategoryCommodities(boolean isFirstPage, int cateId, int page, final HomeDataCallback callback) {
        HashMap<String, Integer> params = new HashMap<>();
        // cateId goes under cateid, and only pages after the first add p, so category 12 on page 2
        // sends cateid=12 and p=2.
        if (isFirstPage) {
            params.put("cateid", cateId);
        } else {
            params.put("cateid", cateId);
            params.put("p", page);
        }
        ApiClient.getService().getCategoryCommodities(params).enqueue(new Callback<CommodityModel>() {
            @Override
            public void onResponse(Call<CommodityModel> call, Response<CommodityModel> response) {
                // Same error rule as loadHomeData: any non-2xx reply ends in onError.
                if (!response.isSuccessful()) {
                    callback.onError();
                    return;
                }
                CommodityModel model = response.body();
                System.out.println(response.body());
                callback.onSuccess(model);
            }

            @Override
            public void onFailure(Call<CommodityModel> call, Throwable t) {
                callback.onError();
            }
        });
    }
}
