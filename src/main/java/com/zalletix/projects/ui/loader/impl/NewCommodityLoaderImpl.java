/*
 * Loads commodities with sort=news in descending order through the shared getCommodityList request
 * and forwards the CommodityModel to the callback. The caller's map is modified in place with
 * sort, order and, after the first page, p, so any other keys it holds are sent too. Results
 * arrive asynchronously through onSuccess or onError.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.CommodityListInteractor;
import com.zalletix.projects.ui.loader.CommodityListInteractor.CommodityListCallback;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

public class NewCommodityLoaderImpl implements CommodityListInteractor {
    @Override
    public void loadNewCommodities(boolean isFirstPage, HashMap<String, Object> params, int page, final CommodityListCallback callback) {
        // Both branches write the same sort and order; page 2 adds p=2 on top of them.
        if (isFirstPage) {
            params.put("sort", "news");
            params.put("order", "desc");
        } else {
            params.put("sort", "news");
            params.put("order", "desc");
            params.put("p", page);
        }
        ApiClient.getService().getCommodityList(params).enqueue(new Callback<CommodityModel>() {
            @Override
            public void onResponse(Call<CommodityModel> call, Response<CommodityModel> response) {
                // Non-2xx replies go to onError.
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
