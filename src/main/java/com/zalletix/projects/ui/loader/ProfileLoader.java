/*
 * Contract for fetching profile data as a HomeData object, reported through ProfileCallback.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.HomeData;

public interface ProfileLoader {
    interface ProfileCallback {
        void onSuccess(HomeData data);
        void onError();
    }
    
    void loadProfile(ProfileCallback callback);
}
