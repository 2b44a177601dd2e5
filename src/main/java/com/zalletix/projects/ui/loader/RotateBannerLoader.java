/*
 * Contract for fetching rotating banner data as a RotateModel, reported through
 * RotateBannerCallback.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.RotateModel;

public interface RotateBannerLoader {
    interface RotateBannerCallback {
        void onSuccess(RotateModel model);
        void onError();
    }
    
    void loadRotateBanners(RotateBannerCallback callback);
}
