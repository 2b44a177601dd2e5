/*
 * Requests the classify list through the shared ApiClient service and passes only its items list
 * to the callback. The call is queued asynchronously, so loadClassifyItems returns at once and the
 * outcome arrives later through onSuccess or onError.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.model.ClassifyModel.ClassifyItem;
import com.zalletix.projects.ui.loader.ClassifyItemLoader;
import com.zalletix.projects.ui.loader.ClassifyItemLoader.ClassifyItemCallback;
import com.zalletix.projects.util.ApiClient;

import java.util.List;

public class ClassifyItemLoaderImpl implements ClassifyItemLoader {
    @Override
    public void loadClassifyItems(final ClassifyItemCallback callback) {
        ApiClient.getService().getClassifyList().enqueue(new Callback<ClassifyModel>() {
            @Override
            public void onResponse(Call<ClassifyModel> call, Response<ClassifyModel> response) {
                // Non-2xx statuses go to onError just like transport failures in onFailure, so
                // callers see one error path for both.
                if (!response.isSuccessful()) {
                    callback.onError();
                    return;
                }
                List<ClassifyItem> items = response.body().items;
                callback.onSuccess(items);
            }
            
            @Override
            public void onFailure(Call<ClassifyModel> call, Throwable t) {
                callback.onError();
            }
        });
    }
}
