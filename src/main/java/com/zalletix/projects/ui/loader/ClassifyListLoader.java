/*
 * Contract for fetching the classify item list asynchronously; the result or a failure arrives
 * through ClassifyListCallback.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.ClassifyModel.ClassifyItem;

import java.util.List;

public interface ClassifyListLoader {
    interface ClassifyListCallback {
        void onSuccess(List<ClassifyItem> items);
        void onError();
    }
    
    void loadClassifyList(ClassifyListCallback callback);
}
