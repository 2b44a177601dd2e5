/*
 * Fetches profile data and forwards the parsed HomeData to the callback. The request takes no
 * parameters and runs asynchronously through enqueue, so loadProfile returns at once and the
 * outcome reaches onSuccess or onError later.
 */
package com.zalletix.projects.ui.loader.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.HomeData;
import com.zalletix.projects.ui.loader.ProfileLoader;
import com.zalletix.projects.ui.loader.ProfileLoader.ProfileCallback;
import com.zalletix.projects.util.ApiClient;

public class ProfileLoaderImpl implements ProfileLoader {
    /**
     * An HTTP error reply goes to onError; any other body is forwarded as is.
     */
    @Override
    public void loadProfile(final ProfileCallback callback) {
        ApiClient.getService().getProfile().enqueue(new Callback<HomeData>() {
            @Override
            public void onResponse(Call<HomeData> call, Response<HomeData> response) {
                if (!response.isSuccessful()) {
                    callback.onError();
                    return;
                }
                HomeData data = response.body();
                callback.onSuccess(data);
            }

            // Network and conversion failures land here and are reported through the same onError
            // as HTTP error statuses.
            @Override
            public void onFailure(Call<HomeData> call, Throwable t) {
                callback.onError();
            }
        });
    }
}
