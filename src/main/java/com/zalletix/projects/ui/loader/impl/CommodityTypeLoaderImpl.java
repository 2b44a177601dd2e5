/*
 * Loads a page of commodities for one integer type and forwards the parsed CommodityModel to the
 * callback. A fresh parameter map is built on each call, so nothing carries over between pages.
 * The request runs asynchronously, and its outcome reaches onSuccess or onError later.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.CommodityTypeLoader;
import com.zalletix.projects.ui.loader.CommodityTypeLoader.CommodityTypeCallback;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

public class CommodityTypeLoaderImpl implements CommodityTypeLoader {
    @Override
    public void loadCommodityByType(boolean isFirstPage, int type, int page, final CommodityTypeCallback callback) {
        HashMap<String, Integer> params = new HashMap<>();
        if (isFirstPage) {
            // type is sent under the type key; p is added only after the first page.
            params.put("type", type);
        } else {
            params.put("type", type);
            // For example, type 5 on page 2 sends type=5 and p=2, while the first page sends
            // type=5 only.
            params.put("p", page);
        }
        ApiClient.getService().getCommodityByType(params).enqueue(new Callback<CommodityModel>() {
            @Override
            public void onResponse(Call<CommodityModel> call, Response<CommodityModel> response) {
                // HTTP error statuses are routed to onError before the body is read.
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
