/*
 * Declares how the detail of one category is fetched by id. Results arrive through onSuccess with
 * the model and its sub-item list; failures arrive through onError.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.model.ClassifyModel.ClassifySubItem;

import java.util.List;

public interface CategoryDetailLoader {
    interface CategoryDetailCallback {
        void onSuccess(ClassifyModel model, List<ClassifySubItem> subItems);
        void onError();
    }

    /**
     * Loads the sub-categories of one category; onSuccess gets the model and its subItems.
     */
    void loadCategoryDetail(int cateId, CategoryDetailCallback callback);
}
