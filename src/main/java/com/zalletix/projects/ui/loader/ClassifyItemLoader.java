/*
 * Declares a load of the classify item list that takes no inputs and reports through onSuccess
 * with the items or through onError.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.ClassifyModel.ClassifyItem;

import java.util.List;

public interface ClassifyItemLoader {
    interface ClassifyItemCallback {
        void onSuccess(List<ClassifyItem> items);
        void onError();
    }

    /**
     * Asynchronous; onSuccess receives only the item list.
     */
    void loadClassifyItems(ClassifyItemCallback callback);
}
