/*
 * A category load ends in one of these two calls: showClassifies receives the item list, and
 * showError reports a failure.
 */
package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.ClassifyModel;

import java.util.List;

public interface ClassifyLoadView {

    void showClassifies(List<ClassifyModel.ClassifyItem> items);

    void showError();

}
