package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.RotateModel;

/**
 * Paged commodity list plus a rotate banner. getCategoryId and getNextPage supply request inputs.
 */
public interface CommodityListView {

    void showCommodities(CommodityModel model, boolean refresh);

    void showRotate(RotateModel model);

    void showError();

    int getCategoryId();

    int getNextPage();
}
