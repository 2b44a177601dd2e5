package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.ClassifyModel;

import java.util.List;

/**
 *  商品分类视图
 */
public interface ClassifyView {

    /**
     * 显示分类
     */
    void showClassifies(List<ClassifyModel.ClassifyItem> items);

    /**
     * 显示错误
     */
    void showError();

}
