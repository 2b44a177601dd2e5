/*
 * Pages the ascending-price list through PriceAscendingLoaderImpl. It takes the params and the
 * next page from the view and reports through onDataLoaded with the flag, or through onLoadError.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.HotInteractor;
import com.zalletix.projects.ui.loader.impl.PriceAscendingLoaderImpl;
import com.zalletix.projects.ui.view.HotView;

public class HotPresenter {

    private boolean forceRefresh;

    private HotInteractor loader;

    private HotView view;

    public HotPresenter(HotView view) {
        this.view = view;

        loader = new PriceAscendingLoaderImpl();
    }

    /**
     * Stores the flag in a field, as CommodityPresenter2 does: true loads the first page, false
     * the next one.
     */
    public void refresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;

        // Both arguments are read from the view on every call, so each refresh with false asks the
        // view again for its next page.
        loader.loadPriceAscending(this.forceRefresh, view.parsePageParams(), view.getNextPage(), new HotInteractor.HotCallback() {
            @Override
            public void onSuccess(CommodityModel model) {
                view.onDataLoaded(model, HotPresenter.this.forceRefresh);
            }

            @Override
            public void onError() {
                view.onLoadError();
            }
        });
    }

}
