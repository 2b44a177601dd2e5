/*
 * Loads the whole list of classify items through a ClassifyItemLoader and shows it in a
 * ClassifyView, or tells the view to show its error. load takes no input from the view and keeps
 * no state between calls, so calling it again simply requests the full list anew.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.loader.ClassifyItemLoader;
import com.zalletix.projects.ui.loader.impl.ClassifyItemLoaderImpl;
import com.zalletix.projects.ui.view.ClassifyView;

import java.util.List;

public class SubClassifyPresenter {

    private ClassifyItemLoader loader;

    private ClassifyView view;

    public SubClassifyPresenter(ClassifyView view) {
        this.view = view;

        loader = new ClassifyItemLoaderImpl();
    }

    public void load() {
        loader.loadClassifyItems(new ClassifyItemLoader.ClassifyItemCallback() {
            @Override
            public void onSuccess(List<ClassifyModel.ClassifyItem> items) {
                view.showClassifies(items);
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }

}
