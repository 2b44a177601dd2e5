/*
 * A screen for one category's detail supplies the category id and receives the model with its
 * sub-items, or is told the load failed.
 */
package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.ClassifyModel;

import java.util.List;

/**
 * Sub-categories of one category. getCategoryId supplies the category id to load.
 */
public interface ClassifyDetailView {

    void showClassify(ClassifyModel model, List<ClassifyModel.ClassifySubItem> subItems);

    void showLoadError();

    int getCategoryId();
}
