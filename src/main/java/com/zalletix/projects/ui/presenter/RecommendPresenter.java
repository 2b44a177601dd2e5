/*
 * Connects a PriceDescView to a PriceDescendingLoader. Each refresh reads the request parameters
 * and the next page from the view, asks the loader for a page of commodities, and hands the result
 * or the failure back to the view. The view must be able to answer parsePageParams and getNextPage
 * whenever refresh is called.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.PriceDescendingLoader;
import com.zalletix.projects.ui.loader.impl.PriceDescendingLoaderImpl;
import com.zalletix.projects.ui.view.PriceDescView;

public class RecommendPresenter {

    private boolean forceRefresh;

    private PriceDescendingLoader loader;

    private PriceDescView view;

    public RecommendPresenter(PriceDescView view) {
        this.view = view;

        loader = new PriceDescendingLoaderImpl();
    }

    /**
     * Stores the flag in a field, as CommodityPresenter2 does: true loads the first page, false
     * the next one.
     */
    public void refresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;

        loader.loadPriceDescending(this.forceRefresh, view.parsePageParams(), view.getNextPage(), new PriceDescendingLoader.PriceDescendingCallback() {
            @Override
            public void onSuccess(CommodityModel model) {
                // Reads the field when the answer arrives, so the view gets the flag of the latest
                // refresh call, which is not necessarily the call that sent this request.
                view.onDataLoaded(model, RecommendPresenter.this.forceRefresh);
            }

            @Override
            public void onError() {
                view.onLoadError();
            }
        });
    }

}
