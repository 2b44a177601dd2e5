/*
 * Contract for fetching one commodity by item id; CommodityDetailCallback receives the model or an
 * error signal.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.CommodityModel;

public interface CommodityDetailLoader {
    interface CommodityDetailCallback {
        void onSuccess(CommodityModel model);
        void onError();
    }
    
    void loadCommodityDetail(String itemId, CommodityDetailCallback callback);
}
