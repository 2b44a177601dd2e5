/*
 * Drives a CommodityListView with two independent requests on one HomeDataLoader: load fetches a
 * RotateModel for showRotate, and refresh fetches a page of the view's category for
 * showCommodities. Both requests share one callback type that has an onSuccess overload for each
 * model, so each callback leaves empty the overload it never receives. Either failure goes to
 * showError, so the view cannot tell which request failed.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.loader.HomeDataLoader;
import com.zalletix.projects.ui.loader.impl.HomeDataLoaderImpl;
import com.zalletix.projects.ui.view.CommodityListView;

public class RotatePresenter {

    private boolean forceRefresh;

    private HomeDataLoader loader;

    private CommodityListView view;

    public RotatePresenter(CommodityListView view) {
        this.view = view;

        loader = new HomeDataLoaderImpl();
    }

    /**
     * Loads the home data (grids, top and insert rows) into showRotate.
     */
    public void load() {
        // Passes no parameters and leaves the forceRefresh field untouched.
        loader.loadHomeData(new HomeDataLoader.HomeDataCallback() {
            @Override
            public void onSuccess(RotateModel model) {
                view.showRotate(model);
            }

            @Override
            public void onSuccess(CommodityModel model) {
                // Only loadCategoryCommodities answers here.
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }

    /**
     * A page of the category's commodities: the view gives the category id and the page to
     * load. Stores the flag in a field, as CommodityPresenter2 does.
     */
    public void refresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;

        // The category id and the page are read from the view at call time, before the request
        // starts.
        loader.loadCategoryCommodities(this.forceRefresh, view.getCategoryId(), view.getNextPage(), new HomeDataLoader.HomeDataCallback() {
            @Override
            public void onSuccess(RotateModel model) {
                // Only loadHomeData answers here.
            }

            @Override
            public void onSuccess(CommodityModel model) {
                // Uses the field as it stands when the answer arrives, so an overlapping refresh
                // changes the flag this page is shown with.
                view.showCommodities(model, RotatePresenter.this.forceRefresh);
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }

}
