/*
 * Fetches hot words and passes the callback only the keywords list nested in the reply's data
 * field. The reply is parsed as a RotateModel, and the request completes asynchronously with
 * either onSuccess or onError.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.loader.HotWordLoader;
import com.zalletix.projects.ui.loader.HotWordLoader.HotWordCallback;
import com.zalletix.projects.util.ApiClient;

import java.util.List;

public class HotWordLoaderImpl implements HotWordLoader {
    @Override
    public void loadHotWords(final HotWordCallback callback) {
        ApiClient.getService().getHotWords().enqueue(new Callback<RotateModel>() {
            @Override
            public void onResponse(Call<RotateModel> call, Response<RotateModel> response) {
                if (!response.isSuccessful()) {
                    callback.onError();
                    return;
                }
                // The keywords list is taken from inside data, so the callback never sees the rest
                // of the RotateModel.
                List<String> keywords = response.body().data.keywords;
                callback.onSuccess(keywords);
            }
            
            @Override
            public void onFailure(Call<RotateModel> call, Throwable t) {
                callback.onError();
            }
        });
    }
}
