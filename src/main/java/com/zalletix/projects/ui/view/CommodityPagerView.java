package com.zalletix.projects.ui.view;

import com.zalletix.projects.model.CommodityModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Paged commodity view. getItemId, getParams, getPage and getFilterList supply request inputs, and
 * both show methods take a refresh flag.
 */
public interface CommodityPagerView {

    void showCommodities(CommodityModel model, boolean refresh);

    void showError();

    String getItemId();

    ArrayList<HashMap<String, String>> getFilterList();

    void showFilterError();

    HashMap<String, Object> getParams();

    int getPage();

    void showFilteredCommodities(CommodityModel model, boolean refresh);
}
