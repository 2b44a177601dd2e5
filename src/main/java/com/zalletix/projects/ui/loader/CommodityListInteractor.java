/*
 * Declares the paged load of the news list. The caller passes the first-page flag, a params map
 * and the page number, and gets back a CommodityModel or onError.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.CommodityModel;

import java.util.HashMap;

public interface CommodityListInteractor {
    interface CommodityListCallback {
        void onSuccess(CommodityModel model);
        void onError();
    }

    /**
     * Loads a page of the news list; params is modified in place: sort, order and page are written into it.
     */
    void loadNewCommodities(boolean isFirstPage, HashMap<String, Object> params, int page, CommodityListCallback callback);
}
