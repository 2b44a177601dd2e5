/*
 * Requests the classify list through the shared ApiClient service and hands the callback only the
 * items field of the reply, dropping the rest of the ClassifyModel. It issues the same
 * getClassifyList call as ClassifyItemLoaderImpl, and the result is delivered asynchronously after
 * enqueue.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.model.ClassifyModel.ClassifyItem;
import com.zalletix.projects.ui.loader.ClassifyListLoader;
import com.zalletix.projects.ui.loader.ClassifyListLoader.ClassifyListCallback;
import com.zalletix.projects.util.ApiClient;

import java.util.List;

public class ClassifyListLoaderImpl implements ClassifyListLoader {
    @Override
    public void loadClassifyList(final ClassifyListCallback callback) {
        ApiClient.getService().getClassifyList().enqueue(new Callback<ClassifyModel>() {
            @Override
            public void onResponse(Call<ClassifyModel> call, Response<ClassifyModel> response) {
                // An HTTP error status is reported through onError with no data; network or
                // parsing failures reach onError through onFailure instead.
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
