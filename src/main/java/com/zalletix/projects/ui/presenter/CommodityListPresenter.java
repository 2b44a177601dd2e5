/*
 * Pages the new-commodity list for CommodityListView2. Each refresh asks the view for its params
 * and next page and loads through NewCommodityLoaderImpl. The model then goes back to the view
 * together with the flag that started the load.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.CommodityListInteractor;
import com.zalletix.projects.ui.loader.impl.NewCommodityLoaderImpl;
import com.zalletix.projects.ui.view.CommodityListView2;

public class CommodityListPresenter {

    private boolean forceRefresh;

    private CommodityListInteractor loader;

    private CommodityListView2 view;

    public CommodityListPresenter(CommodityListView2 view) {
        this.view = view;

        loader = new NewCommodityLoaderImpl();
    }

    /**
     * Stores the flag in a field, as CommodityPresenter2 does: true loads the first page, false
     * the next one.
     */
    public void refresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;

        // parseParams and nextPage are read once per call, at the moment the load starts.
        loader.loadNewCommodities(this.forceRefresh, view.parseParams(), view.nextPage(), new CommodityListInteractor.CommodityListCallback() {
            @Override
            public void onSuccess(CommodityModel model) {
                // The flag is read from the field when the answer arrives, so it holds the value
                // of the latest refresh call.
                view.showCommodities(model, CommodityListPresenter.this.forceRefresh);
            }

            @Override
            public void onError() {
                view.showLoadError();
            }
        });
    }

}
