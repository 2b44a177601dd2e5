/*
 * Loads commodities sorted by volume in descending order through getCommodityList and forwards the
 * CommodityModel to the callback. sort, order and, after the first page, p are written into the
 * caller's map, so the call changes that map and any other keys in it are sent too. The request is
 * asynchronous and ends in onSuccess or onError.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.CommodityLoader2;
import com.zalletix.projects.ui.loader.CommodityLoader2.CommodityLoadCallback;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

public class VolumeSortLoaderImpl implements CommodityLoader2{
    @Override
    public void loadVolumeSorted(boolean isFirstPage, HashMap<String, Object> params, int page, final CommodityLoadCallback callback) {
        // The sort keys are the same on every page; page 5 adds p=5.
        if (isFirstPage) {
            params.put("sort", "volume");
            params.put("order", "desc");
        } else {
            params.put("sort", "volume");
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
