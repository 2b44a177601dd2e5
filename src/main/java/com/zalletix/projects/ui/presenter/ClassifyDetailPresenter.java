/*
 * Loads the sub-categories of the category that the view names. It passes the model and the
 * sub-item list to showClassify, or calls showLoadError on failure.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.loader.CategoryDetailLoader;
import com.zalletix.projects.ui.loader.impl.CategoryDetailLoaderImpl;
import com.zalletix.projects.ui.view.ClassifyDetailView;

import java.util.List;

public class ClassifyDetailPresenter {

    private CategoryDetailLoader loader;

    private ClassifyDetailView view;

    public ClassifyDetailPresenter(ClassifyDetailView view) {
        this.view = view;

        loader = new CategoryDetailLoaderImpl();
    }

    public void load() {
        // The category id is read from the view on every load, so changing it in the view and
        // calling load again fetches the new category.
        loader.loadCategoryDetail(view.getCategoryId(), new CategoryDetailLoader.CategoryDetailCallback() {
            @Override
            public void onSuccess(ClassifyModel model, List<ClassifyModel.ClassifySubItem> subItems) {
                view.showClassify(model, subItems);
            }

            @Override
            public void onError() {
                view.showLoadError();
            }
        });
    }

}
