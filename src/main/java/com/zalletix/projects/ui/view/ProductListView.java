/*
 * A search result screen supplies the keyword and the page for each request. onSearchResult gets
 * the refresh flag first, then the whole model and the item list as separate arguments; failures
 * go to onLoadError.
 */
package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.CommodityModel;

import java.util.List;

/**
 * Search results page by page. getSearchKeyword and getNextPage supply request inputs;
 * showHeaderError receives the hot items loaded when a search finds nothing.
 */
public interface ProductListView {

    void onSearchResult(boolean isRefresh, CommodityModel model, List<CommodityModel.CommodityItem> items);

    void onLoadError();

    String getSearchKeyword();

    int getNextPage();

    void showHeaderError(List<CommodityModel.CommodityItem> items);
}
