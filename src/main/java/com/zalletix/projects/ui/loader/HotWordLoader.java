/*
 * Contract for fetching a list of keyword strings, reported through HotWordCallback.
 */
package com.zalletix.projects.ui.loader;

import java.util.List;

public interface HotWordLoader {
    interface HotWordCallback {
        void onSuccess(List<String> keywords);
        void onError();
    }
    
    void loadHotWords(HotWordCallback callback);
}
