/*
 * Declares the paged load of one commodity type by its int id. The answer is a CommodityModel
 * through onSuccess, or onError.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.CommodityModel;

public interface CommodityTypeLoader {
    interface CommodityTypeCallback {
        void onSuccess(CommodityModel model);
        void onError();
    }

    /**
     * Loads a page of the commodities of one type; page applies to pages after the first.
     */
    void loadCommodityByType(boolean isFirstPage, int type, int page, CommodityTypeCallback callback);
}
