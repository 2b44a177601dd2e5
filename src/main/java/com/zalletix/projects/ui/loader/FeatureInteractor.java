/*
 * Declares the paged load of live commodities for a zbType string. The answer is a CommodityModel
 * through onSuccess, or onError.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.CommodityModel;

public interface FeatureInteractor {
    interface FeatureCallback {
        void onSuccess(CommodityModel model);
        void onError();
    }

    /**
     * Loads a page of the live commodities of one zbtype; page applies to pages after the first.
     */
    void loadLiveCommodities(boolean isFirstPage, String zbType, int page, FeatureCallback callback);
}
