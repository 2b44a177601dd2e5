/*
 * Fetches rotate banner data without parameters and forwards the RotateModel to the callback
 * unchanged. The request is queued asynchronously; a non-2xx status and a transport failure both
 * end in onError, so callers cannot tell the two apart.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.loader.RotateBannerLoader;
import com.zalletix.projects.ui.loader.RotateBannerLoader.RotateBannerCallback;
import com.zalletix.projects.util.ApiClient;

public class RotateBannerLoaderImpl implements RotateBannerLoader {
    @Override
    public void loadRotateBanners(final RotateBannerCallback callback) {
        ApiClient.getService().getRotateBanners().enqueue(new Callback<RotateModel>() {
            @Override
            public void onResponse(Call<RotateModel> call, Response<RotateModel> response) {
                if (!response.isSuccessful()) {
                    callback.onError();
                    return;
                }
                // The full parsed model is passed on, and picking out fields is left to the
                // callback.
                RotateModel model = response.body();
                callback.onSuccess(model);
            }
            
            @Override
            public void onFailure(Call<RotateModel> call, Throwable t) {
                callback.onError();
            }
        });
    }
}
