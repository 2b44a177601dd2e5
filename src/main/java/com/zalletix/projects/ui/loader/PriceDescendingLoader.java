/*
 * Declares the paged descending-price load, which takes a first-page flag, a params map and a
 * page. Results arrive as a CommodityModel through onSuccess, and failures through onError.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.CommodityModel;

import java.util.HashMap;

public interface PriceDescendingLoader {
    interface PriceDescendingCallback {
        void onSuccess(CommodityModel model);
        void onError();
    }

    /**
     * Loads a page of the descending-price list; params is modified in place: sort, order and page are written into it.
     */
    void loadPriceDescending(boolean isFirstPage, HashMap<String, Object> params, int page, PriceDescendingCallback callback);
}
