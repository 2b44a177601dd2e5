/*
 * Fetches category detail for one cate_id through the shared ApiClient service and hands the
 * callback both the whole ClassifyModel and its subItems list. The request runs asynchronously
 * through Retrofit's enqueue, so loadCategoryDetail returns before either callback method fires.
 * Each request ends in either onSuccess or onError.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.model.ClassifyModel.ClassifySubItem;
import com.zalletix.projects.ui.loader.CategoryDetailLoader;
import com.zalletix.projects.ui.loader.CategoryDetailLoader.CategoryDetailCallback;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;
import java.util.List;

public class CategoryDetailLoaderImpl implements CategoryDetailLoader {
    @Override
    public void loadCategoryDetail(int cateId, final CategoryDetailCallback callback) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("cate_id", cateId);
        ApiClient.getService().getCategoryDetail(params).enqueue(new Callback<ClassifyModel>() {
            @Override
            public void onResponse(Call<ClassifyModel> call, Response<ClassifyModel> response) {
                // A non-2xx HTTP status counts as an error even though the server replied;
                // onFailure below covers network and conversion failures.
                if (!response.isSuccessful()) {
                    callback.onError();
                    return;
                }
                ClassifyModel model = response.body();
                List<ClassifySubItem> subItems = response.body().subItems;
                callback.onSuccess(model, subItems);
            }
            
            @Override
            public void onFailure(Call<ClassifyModel> call, Throwable t) {
                callback.onError();
            }
        });
    }
}
