/*
 * Paged commodity display. getCateId and getPage supply request inputs, and showEmpty covers a
 * missing result.
 */
package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.CommodityModel;

public interface CommodityDetailView {

    void showCommodities(CommodityModel model, boolean refresh);

    void showEmpty();

    String getCateId();

    int getPage();
}
