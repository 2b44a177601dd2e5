/*
 * Serves two product-list requests through one ProductListCallback: a paged keyword search and a
 * hot search word fetch. The search passes both the whole CommodityModel and its items list
 * through a two-argument onSuccess. The hot word request passes only the items list through a
 * one-argument onSuccess, so implementers must handle both overloads. Each request builds its own
 * state and completes asynchronously.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.CommodityModel.CommodityItem;
import com.zalletix.projects.ui.loader.ProductListInteractor;
import com.zalletix.projects.ui.loader.ProductListInteractor.ProductListCallback;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;
import java.util.List;

public class SearchCommodityLoaderImpl implements ProductListInteractor {
    @Override
    public void searchCommodities(boolean isFirstPage, String keyword, int page, final ProductListCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        if (isFirstPage) {
            // The keyword goes under k, and only pages after the first add p, so keyword shoes on
            // page 2 sends k=shoes and p=2.
            params.put("k", keyword);
        } else {
            params.put("k", keyword);
            params.put("p", page);
        }
        ApiClient.getService().searchCommodities(params).enqueue(new Callback<CommodityModel>() {
            @Override
            public void onResponse(Call<CommodityModel> call, Response<CommodityModel> response) {
                // Non-2xx replies end in onError.
                if (!response.isSuccessful()) {
                    callback.onError();
                    return;
                }
                CommodityModel model = response.body();
				System.out.println(response.body());
                List<CommodityItem> items = response.body().items;
                callback.onSuccess(model,items);
            }

            @Override
            public void onFailure(Call<CommodityModel> call, Throwable t) {
                callback.onError();
            }
        });
    }
    
    @Override
    public void loadHotSearchWords(final ProductListCallback callback) {
        ApiClient.getService().getHotSearchWords().enqueue(new Callback<CommodityModel>() {
            @Override
            public void onResponse(Call<CommodityModel> call, Response<CommodityModel> response) {
                if (!response.isSuccessful()) {
                    callback.onError();
                    return;
                }
                // Hot search words arrive as CommodityItem entries, taken from the same items
                // field the search uses.
                List<CommodityItem> items = response.body().items;
                callback.onSuccess(items);
            }
            
            @Override
            public void onFailure(Call<CommodityModel> call, Throwable t) {
                callback.onError();
            }
        });
    }
}
