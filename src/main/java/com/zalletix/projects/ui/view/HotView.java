/*
 * A paged commodity screen supplies the parameter map and the page for every request, gets each
 * page with its refresh flag in onDataLoaded, and gets failures in onLoadError.
 */
package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.CommodityModel;

import java.util.HashMap;

/**
 * Paged commodity list. parsePageParams and getNextPage supply request inputs.
 */
public interface HotView {

    void onDataLoaded(CommodityModel model, boolean refresh);

    void onLoadError();

    HashMap<String, Object> parsePageParams();

    int getNextPage();
}
