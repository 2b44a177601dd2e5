/*
 * Loads one commodity by the id the view gives, through CommodityDetailLoaderImpl, and shows it.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.CommodityDetailLoader;
import com.zalletix.projects.ui.loader.impl.CommodityDetailLoaderImpl;
import com.zalletix.projects.ui.view.CommodityView;

public class DetailPresenter {

    private CommodityDetailLoader loader;

    private CommodityView view;

    public DetailPresenter(CommodityView view) {
        this.view = view;

        loader = new CommodityDetailLoaderImpl();
    }

    public void load() {
        // The id is read from the view on each load call.
        loader.loadCommodityDetail(view.getCommodityId(), new CommodityDetailLoader.CommodityDetailCallback() {
            @Override
            public void onSuccess(CommodityModel model) {
                view.showCommodity(model);
            }

            @Override
            public void onError() {
                // Any failure of the load ends in showEmpty.
                view.showEmpty();
            }
        });
    }

}
