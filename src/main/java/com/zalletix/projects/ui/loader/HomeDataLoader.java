/*
 * Contract for two requests: rotate data as a RotateModel and paged category commodities as a
 * CommodityModel, both reported through the overloaded HomeDataCallback.
 */
package com.zalletix.projects.ui.loader;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.RotateModel;

public interface HomeDataLoader {
    public interface HomeDataCallback {
        void onSuccess(RotateModel model);
        void onSuccess(CommodityModel model);
        void onError();
    }
    
    void loadHomeData(HomeDataCallback callback);
    void loadCategoryCommodities(boolean isFirstPage, int categoryId, int page, HomeDataCallback callback);
}
