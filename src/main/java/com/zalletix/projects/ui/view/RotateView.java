package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.RotateModel;

/**
 * 轮播图片
 */
public interface RotateView {

    /**
     * 显示轮播图片
     */
    void showRotate(RotateModel model);

    /**
     * 显示图片失败
     */
    void showError();

}
