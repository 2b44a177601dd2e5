/*
 * A paged commodity screen gives getRequestParams and getNextPage as the inputs of a request, and
 * receives each page with its refresh flag through showCommodities, or a failure through
 * showError.
 */
package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.CommodityModel;

import java.util.HashMap;

/**
 * Paged commodity list. getRequestParams and getNextPage supply request inputs.
 */
public interface CommodityPageView {

    void showCommodities(CommodityModel model, boolean refresh);

    void showError();

    HashMap<String, Object> getRequestParams();

    int getNextPage();
}
