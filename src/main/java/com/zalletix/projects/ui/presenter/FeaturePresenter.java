/*
 * Pages the live commodities for the view. refresh sends the flag, the view's category id and its
 * page to LiveCommodityLoaderImpl. It shows the model with the flag, or the empty state on
 * failure.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.FeatureInteractor;
import com.zalletix.projects.ui.loader.impl.LiveCommodityLoaderImpl;
import com.zalletix.projects.ui.view.CommodityDetailView;

public class FeaturePresenter {

    private boolean forceRefresh;

    private FeatureInteractor loader;

    private CommodityDetailView view;

    public FeaturePresenter(CommodityDetailView view) {
        this.view = view;

        loader = new LiveCommodityLoaderImpl();
    }

    /**
     * Stores the flag in a field, as CommodityPresenter2 does: true loads the first page, false
     * the next one.
     */
    public void refresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;

        // view.getCateId fills the zbType argument of loadLiveCommodities, so it has to return the
        // zbtype string that load takes.
        loader.loadLiveCommodities(this.forceRefresh, view.getCateId(), view.getPage(), new FeatureInteractor.FeatureCallback() {
            @Override
            public void onSuccess(CommodityModel model) {
                view.showCommodities(model, FeaturePresenter.this.forceRefresh);
            }

            @Override
            public void onError() {
                view.showEmpty();
            }
        });
    }

}
