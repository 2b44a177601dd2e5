/*
 * Lazily builds one shared Retrofit implementation of ApiService, with Gson turning response
 * bodies into the model classes; every caller gets the same instance.
 */
package com.zalletix.projects.util;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service once. The base URL is the system property "api.base.url", by default the
 * app's own server.
 */
public class ApiClient {

    private static ApiService service;

    /**
     * Synchronized so that two threads calling it first cannot build two services. The base URL
     * property is read only during that first build, so later changes to the property have no
     * effect.
     */
    public static synchronized ApiService getService() {
        if (service == null) {
            // Retrofit requires the base URL to end in a slash, and the relative paths in
            // ApiService are resolved against it.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "http://app.coupons.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            service = retrofit.create(ApiService.class);
        }
        return service;
    }
}
