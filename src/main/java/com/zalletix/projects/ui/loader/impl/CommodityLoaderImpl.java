/*
 * Builds query parameters for two paged commodity requests and forwards the parsed CommodityModel,
 * or an error, to the caller's callback. loadCommodityBySort writes its fixed sort and order into
 * the map the caller passes in, so the call changes that map. loadCommodityByFilter builds a fresh
 * map from itemId and the filter list. Both add the page under p only when isFirstPage is false,
 * and both requests run asynchronously through enqueue.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.text.TextUtils;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.CommodityLoader;
import com.zalletix.projects.ui.loader.CommodityLoader.CommodityFilterCallback;
import com.zalletix.projects.ui.loader.CommodityLoader.CommoditySortCallback;
import com.zalletix.projects.util.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

public class CommodityLoaderImpl implements CommodityLoader {
    @Override
    public void loadCommodityBySort(boolean isFirstPage, HashMap<String, Object> params, int page, final CommoditySortCallback callback) {
        // Both branches set sort to default and order to desc; only later pages add p, so page 3
        // yields sort=default, order=desc, p=3 alongside whatever the caller's map already held.
        if (isFirstPage) {
            params.put("sort", "default");
            params.put("order", "desc");
        } else {
            params.put("sort", "default");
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
    
    @Override
    public void loadCommodityByFilter(boolean isFirstPage, String itemId, ArrayList<HashMap<String, String>> filters, int page, final CommodityFilterCallback callback) {
        // Holds mixed value types: the itemId string, the filter strings and the Integer page.
        HashMap params = new HashMap<>();
        if (isFirstPage) {
            // itemId is sent under the item_id key.
            params.put("item_id", itemId);
            params.put("order", "desc");
            // Merge every non-empty filter key into the request parameters
            for (int i = 0; filters != null && i < filters.size(); i++) {
                for (String param : filters.get(i).keySet()) {
                    if (!TextUtils.isEmpty(param)) {
                        params.put(param, filters.get(i).get(param));
                    }
                }
            }
        } else {
            params.put("item_id", itemId);
            params.put("order", "desc");
            params.put("p", page);
        }
        ApiClient.getService().getCommodityByFilter(params).enqueue(new Callback<CommodityModel>() {
            @Override
            public void onResponse(Call<CommodityModel> call, Response<CommodityModel> response) {
                // A non-2xx HTTP status ends in onError with no model.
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
