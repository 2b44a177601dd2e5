package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.RotateModel;

/**
 * Paged commodity list plus a rotate banner. getPage and getPageSize supply request inputs.
 */
public interface CommodityListView {

    void showCommodities(CommodityModel model, boolean refresh);

    void showRotate(RotateModel model);

    void showError();

    int getPage();

    int getPageSize();
}
