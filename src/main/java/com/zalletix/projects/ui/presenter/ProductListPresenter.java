/*
 * Drives the search screen: refresh pages a keyword search and load fetches hot items, both
 * through one SearchCommodityLoaderImpl. Because the two loads share a callback type, each
 * anonymous callback leaves the other's onSuccess empty. refresh keeps its flag in a field that
 * its answer reads back.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.ProductListInteractor;
import com.zalletix.projects.ui.loader.impl.SearchCommodityLoaderImpl;
import com.zalletix.projects.ui.view.ProductListView;

import java.util.List;

public class ProductListPresenter {

    private boolean forceRefresh;

    private ProductListInteractor loader;

    private ProductListView view;

    public ProductListPresenter(ProductListView view) {
        this.view = view;

        loader = new SearchCommodityLoaderImpl();
    }

    /**
     * Searches the view's keyword. Stores the flag in a field, as CommodityPresenter2 does: true
     * loads the first page, false the next one.
     */
    public void refresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;

        // The keyword and the next page come from the view on each call, and the flag stored just
        // above is passed as the first-page switch.
        loader.searchCommodities(this.forceRefresh, view.getSearchKeyword(), view.getNextPage(), new ProductListInteractor.ProductListCallback() {
            @Override
            public void onSuccess(CommodityModel model, List<CommodityModel.CommodityItem> items) {
                // The flag comes first here, ahead of the model and the items.
                view.onSearchResult(ProductListPresenter.this.forceRefresh, model, items);
            }

            @Override
            public void onSuccess(List<CommodityModel.CommodityItem> items) {
                // Only loadHotSearchWords answers here.
            }

            @Override
            public void onError() {
                view.onLoadError();
            }
        });
    }

    /**
     * Loads the hot items shown when a search finds nothing.
     */
    public void load() {
        loader.loadHotSearchWords(new ProductListInteractor.ProductListCallback() {
            @Override
            public void onSuccess(CommodityModel model, List<CommodityModel.CommodityItem> items) {
                // Only searchCommodities answers here.
            }

            @Override
            public void onSuccess(List<CommodityModel.CommodityItem> items) {
                // The hot items go to showHeaderError, which takes the item list.
                view.showHeaderError(items);
            }

            @Override
            public void onError() {
                // Both loads report failure through the same onLoadError.
                view.onLoadError();
            }
        });
    }

}
