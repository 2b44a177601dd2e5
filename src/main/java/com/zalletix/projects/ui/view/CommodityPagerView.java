package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.CommodityModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Paged commodity view. getCateId, getParams, getPage and getFilterList supply request inputs, and
 * both show methods take a refresh flag.
 */
public interface CommodityPagerView {

    void showCommodities(CommodityModel model, boolean refresh);

    void showError();

    String getCateId();

    ArrayList<HashMap<String, String>> getFilterList();

    void refreshFilters();

    HashMap<String, Object> getParams();

    int getPage();

    void appendCommodities(CommodityModel model, boolean refresh);
}
