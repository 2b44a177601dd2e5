/*
 * Declares the paged ascending-price load behind the HotInteractor name. Results arrive as a
 * CommodityModel through onSuccess, and failures through onError.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.CommodityModel;

import java.util.HashMap;

public interface HotInteractor {
    interface HotCallback {
        void onSuccess(CommodityModel model);
        void onError();
    }

    /**
     * Loads a page of the ascending-price list; params is modified in place: sort, order and page are written into it.
     */
    void loadPriceAscending(boolean isFirstPage, HashMap<String, Object> params, int page, HotCallback callback);
}
