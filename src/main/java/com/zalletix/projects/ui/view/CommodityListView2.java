/*
 * A paged commodity screen supplies the query map and the page number for each request, and
 * receives each page with a refresh flag, or a failure.
 */
package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.CommodityModel;

import java.util.HashMap;

/**
 * Paged commodity list. parseParams and nextPage supply request inputs.
 */
public interface CommodityListView2 {

    void showCommodities(CommodityModel model, boolean refresh);

    void showLoadError();

    HashMap<String, Object> parseParams();

    int nextPage();
}
