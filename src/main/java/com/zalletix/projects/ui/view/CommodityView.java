/*
 * Shows one commodity, or an empty state, for the id from getCommodityId.
 */
package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.CommodityModel;

public interface CommodityView {

    void showCommodity(CommodityModel model);

    void showEmpty();

    String getCommodityId();
}
