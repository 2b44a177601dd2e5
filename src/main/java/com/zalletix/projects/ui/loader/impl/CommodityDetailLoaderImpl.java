/*
 * Fetches one commodity by item id and forwards the parsed CommodityModel unchanged to the
 * callback. itemId is passed straight to getCommodityDetail, and the reply is handled
 * asynchronously after enqueue, so callers must wait for onSuccess or onError.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.CommodityDetailLoader;
import com.zalletix.projects.ui.loader.CommodityDetailLoader.CommodityDetailCallback;
import com.zalletix.projects.util.ApiClient;

public class CommodityDetailLoaderImpl implements CommodityDetailLoader {
    @Override
    public void loadCommodityDetail(
    	final String itemId, final CommodityDetailCallback callback) {
        ApiClient.getService().getCommodityDetail(itemId).enqueue(new Callback<CommodityModel>() {
            @Override
            public void onResponse(Call<CommodityModel> call, Response<CommodityModel> response) {
                // A reply whose HTTP status is outside 200–299 ends the request with onError
                // before the body is read.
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
