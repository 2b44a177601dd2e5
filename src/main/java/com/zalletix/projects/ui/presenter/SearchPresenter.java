/*
 * Pages commodities of one type into a PostagePagerView. refresh takes the type from getMType and
 * the page from nextPage, asks the CommodityTypeLoader, and routes the page or the failure back to
 * the view.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.loader.CommodityTypeLoader;
import com.zalletix.projects.ui.loader.impl.CommodityTypeLoaderImpl;
import com.zalletix.projects.ui.view.PostagePagerView;

public class SearchPresenter {

    private boolean forceRefresh;

    private CommodityTypeLoader loader;

    private PostagePagerView view;

    public SearchPresenter(PostagePagerView view) {
        this.view = view;

        loader = new CommodityTypeLoaderImpl();
    }

    /**
     * Stores the flag in a field, as CommodityPresenter2 does: true loads the first page, false
     * the next one.
     */
    public void refresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;

        loader.loadCommodityByType(this.forceRefresh, view.getMType(), view.nextPage(), new CommodityTypeLoader.CommodityTypeCallback() {
            @Override
            public void onSuccess(CommodityModel model) {
                // The flag comes from the field when the answer arrives, so the value from the
                // latest refresh call wins.
                view.showCommodities(model, SearchPresenter.this.forceRefresh);
            }

            @Override
            public void onError() {
                view.showLoadError();
            }
        });
    }

}
