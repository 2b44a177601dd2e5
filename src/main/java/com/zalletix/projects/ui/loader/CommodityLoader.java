/*
 * Contract for paged commodity queries, one driven by a filter list and one by sort parameters;
 * each reports through its own callback type, and both deliver a CommodityModel or an error.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.CommodityModel;

import java.util.ArrayList;
import java.util.HashMap;

public interface CommodityLoader {
    interface CommodityFilterCallback {
        void onSuccess(CommodityModel model);
        void onError();
    }
    
    interface CommoditySortCallback {
        void onSuccess(CommodityModel model);
        void onError();
    }
    
    /**
     * The shown implementation sends the page number only when isFirstPage is false.
     */
    void loadCommodityByFilter(boolean isFirstPage, String itemId, ArrayList<HashMap<String, String>> filters, int page, CommodityFilterCallback callback);
    void loadCommodityBySort(boolean isFirstPage, HashMap<String, Object> params, int page, CommoditySortCallback callback);
}
