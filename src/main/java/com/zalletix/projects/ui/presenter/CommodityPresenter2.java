/*
 * Loads a commodity page sorted by volume through VolumeSortLoaderImpl and hands the result to a
 * CommodityPageView. load stores the refresh flag and reads the request params and next page from
 * the view. The callback then calls showCommodities with that flag or showError.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.CommodityLoader2;
import com.zalletix.projects.ui.loader.impl.VolumeSortLoaderImpl;
import com.zalletix.projects.ui.view.CommodityPageView;

public class CommodityPresenter2 {

    private boolean forceRefresh;

    private CommodityLoader2 loader;

    private CommodityPageView view;

    public CommodityPresenter2(CommodityPageView view) {
        this.view = view;

        loader = new VolumeSortLoaderImpl();
    }

    public void load(boolean forceRefresh) {
        // The flag sits in a field that the callback reads. A second load before the first
        // callback overwrites it, so the first result is reported with the later flag.
        this.forceRefresh = forceRefresh;

        loader.loadVolumeSorted(this.forceRefresh, view.getRequestParams(), view.getNextPage(), new CommodityLoader2.CommodityLoadCallback() {
            @Override
            public void onSuccess(CommodityModel model) {
                view.showCommodities(model, CommodityPresenter2.this.forceRefresh);
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }

}
