/*
 * Runs two paged loads through one CommodityLoaderImpl: refresh loads the sorted list from the
 * view's params, and loadByFilter loads the view's item narrowed by its filter list. Both write
 * the same forceRefresh field, so the flag a callback reports comes from whichever call ran last.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.CommodityLoader;
import com.zalletix.projects.ui.loader.impl.CommodityLoaderImpl;
import com.zalletix.projects.ui.view.CommodityPagerView;

public class CommodityPresenter {

    private boolean forceRefresh;

    private CommodityLoader loader;

    private CommodityPagerView view;

    public CommodityPresenter(CommodityPagerView view) {
        this.view = view;

        loader = new CommodityLoaderImpl();
    }

    /**
     * The sorted list of the page URL's parameter. Stores the flag in a field, as
     * CommodityPresenter2 does: true loads the first page, false the next one.
     */
    public void refresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;

        // Params and page are taken from the view at call time.
        loader.loadCommodityBySort(this.forceRefresh, view.getParams(), view.getPage(), new CommodityLoader.CommoditySortCallback() {
            @Override
            public void onSuccess(CommodityModel model) {
                view.showCommodities(model, CommodityPresenter.this.forceRefresh);
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }

    /**
     * The push path: the item's list filtered by the pushed filters, with the same flag as refresh.
     */
    public void loadByFilter(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;

        // Uses the same view.getPage as refresh, so both paths share the view's one page value.
        loader.loadCommodityByFilter(this.forceRefresh, view.getItemId(), view.getFilterList(), view.getPage(), new CommodityLoader.CommodityFilterCallback() {
            @Override
            public void onSuccess(CommodityModel model) {
                view.showFilteredCommodities(model, CommodityPresenter.this.forceRefresh);
            }

            @Override
            public void onError() {
                // Failures here go to showFilterError, kept apart from the showError that refresh
                // uses.
                view.showFilterError();
            }
        });
    }

}
