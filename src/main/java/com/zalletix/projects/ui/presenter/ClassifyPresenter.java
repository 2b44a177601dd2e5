/*
 * Loads the classify list through ClassifyListLoaderImpl, with no inputs, and shows either the
 * items or the error state on the view.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.loader.ClassifyListLoader;
import com.zalletix.projects.ui.loader.impl.ClassifyListLoaderImpl;
import com.zalletix.projects.ui.view.ClassifyLoadView;

import java.util.List;

public class ClassifyPresenter {

    private ClassifyListLoader loader;

    private ClassifyLoadView view;

    public ClassifyPresenter(ClassifyLoadView view) {
        this.view = view;

        loader = new ClassifyListLoaderImpl();
    }

    public void load() {
        loader.loadClassifyList(new ClassifyListLoader.ClassifyListCallback() {
            @Override
            public void onSuccess(List<ClassifyModel.ClassifyItem> items) {
                // The item list goes to the view as received, with no filtering done here.
                view.showClassifies(items);
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }

}
