/*
 * A screen that pages commodities of one type supplies the type and the page for each request;
 * results arrive with a refresh flag.
 */
package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.CommodityModel;

/**
 * Paged commodities of one type. getMType and nextPage supply request inputs.
 */
public interface PostagePagerView {

    void showCommodities(CommodityModel model, boolean refresh);

    void showLoadError();

    int nextPage();

    int getMType();
}
