/*
 * Declares a paged keyword search and a hot-word load that share one callback type. Every caller
 * therefore implements both onSuccess forms and leaves empty the one its load never calls.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.CommodityModel.CommodityItem;

import java.util.List;

public interface ProductListInteractor {
    /**
     * Shared by both loads: searchCommodities answers through onSuccess(model, items),
     * loadHotSearchWords through onSuccess(items).
     */
    interface ProductListCallback {
        void onSuccess(CommodityModel model, List<CommodityItem> items);
        void onSuccess(List<CommodityItem> items);
        void onError();
    }

    /**
     * The keyword is passed as given; page matters together with the first-page flag.
     */
    void searchCommodities(boolean isFirstPage, String keyword, int page, ProductListCallback callback);
    void loadHotSearchWords(ProductListCallback callback);
}
