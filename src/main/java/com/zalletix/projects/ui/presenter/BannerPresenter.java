/*
 * Fetches the rotating banner data through RotateBannerLoaderImpl. It hands the result to the
 * view's showRotate, or calls showError on failure.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.loader.RotateBannerLoader;
import com.zalletix.projects.ui.loader.impl.RotateBannerLoaderImpl;
import com.zalletix.projects.ui.view.RotateView;

public class BannerPresenter {

    private RotateBannerLoader loader;

    private RotateView view;

    public BannerPresenter(RotateView view) {
        this.view = view;

        loader = new RotateBannerLoaderImpl();
    }

    /**
     * Each call starts a separate load, and each answer is passed on to the view.
     */
    public void load() {
        loader.loadRotateBanners(new RotateBannerLoader.RotateBannerCallback() {
            @Override
            public void onSuccess(RotateModel model) {
                view.showRotate(model);
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }

}
