package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.ApiServerRule;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.view.CommodityPagerView;
import com.zalletix.projects.ui.view.HotView;
import com.zalletix.projects.ui.view.PriceDescView;
import com.zalletix.projects.ui.view.ProductListView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The presenters and loader impls against the API stand-in: paging, sorting, filtering, failure. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @ClassRule
    public static ApiServerRule api = new ApiServerRule();

    /** Supplies the request inputs a screen would and records what the presenter hands back. */
    static class FakeView implements CommodityPagerView, HotView, PriceDescView, ProductListView {
        HashMap<String, Object> params = new HashMap<>();
        ArrayList<HashMap<String, String>> filters = new ArrayList<>();
        String cateId;
        String keyword;
        int page = 1;
        CommodityModel model;
        String error;

        CommodityModel await() {
            model = null;
            ApiServerRule.waitFor(() -> model != null || error != null);
            return model;
        }

        @Override public void showCommodities(CommodityModel model, boolean refresh) { this.model = model; }
        @Override public void appendCommodities(CommodityModel model, boolean refresh) { this.model = model; }
        @Override public void onDataLoaded(CommodityModel model, boolean refresh) { this.model = model; }
        @Override public void onSearchResult(boolean isRefresh, CommodityModel model, List<CommodityModel.CommodityItem> items) { this.model = model; }
        @Override public void showError() { error = "showError"; }
        @Override public void refreshFilters() { error = "refreshFilters"; }
        @Override public void onLoadError() { error = "onLoadError"; }
        @Override public void showHeaderError(List<CommodityModel.CommodityItem> items) { }
        @Override public String getCateId() { return cateId; }
        @Override public ArrayList<HashMap<String, String>> getFilterList() { return filters; }
        @Override public HashMap<String, Object> getParams() { return params; }
        @Override public HashMap<String, Object> parsePageParams() { return params; }
        @Override public String getSearchKeyword() { return keyword; }
        @Override public int getPage() { return page; }
        @Override public int getNextPage() { return page; }
    }

    private static Set<String> numids(CommodityModel model) {
        Set<String> ids = new HashSet<>();
        for (CommodityModel.CommodityItem item : model.items) {
            ids.add(item.numid);
        }
        return ids;
    }

    private static List<Double> prices(CommodityModel model) {
        List<Double> prices = new ArrayList<>();
        for (CommodityModel.CommodityItem item : model.items) {
            prices.add(Double.valueOf(item.goodsPrice));
        }
        return prices;
    }

    @Test
    public void firstPageSendsNoPageNumberAndLaterPagesFollowIt() {
        FakeView view = new FakeView();
        view.params.put("cateid", "1");
        CommodityPresenter presenter = new CommodityPresenter(view);

        presenter.refresh(true);
        CommodityModel first = view.await();
        assertFalse(view.params.containsKey("p"));
        assertEquals(1, first.page);
        assertEquals(10, first.items.size());

        view.page = 3;
        presenter.refresh(false);
        CommodityModel third = view.await();
        assertEquals(3, view.params.get("p"));
        assertEquals(3, third.page);
        assertFalse(third.items.isEmpty());
        assertTrue(Collections.disjoint(numids(first), numids(third)));
    }

    @Test
    public void priceSortOfTheLoadersReachesTheServer() {
        FakeView ascView = new FakeView();
        ascView.params.put("cateid", "1");
        new HotPresenter(ascView).refresh(true);
        List<Double> ascending = prices(ascView.await());

        FakeView descView = new FakeView();
        descView.params.put("cateid", "1");
        new RecommendPresenter(descView).refresh(true);
        List<Double> descending = prices(descView.await());

        List<Double> sorted = new ArrayList<>(ascending);
        Collections.sort(sorted);
        assertEquals(sorted, ascending);
        sorted = new ArrayList<>(descending);
        Collections.sort(sorted, Collections.reverseOrder());
        assertEquals(sorted, descending);
        assertTrue(ascending.get(0) < descending.get(0));
    }

    @Test
    public void failedRequestReachesTheViewsErrorMethod() {
        FakeView view = new FakeView();
        view.params.put("cateid", "1");
        ApiServerRule.setDown(true);
        try {
            new CommodityPresenter(view).refresh(true);
            view.await();
        } finally {
            ApiServerRule.setDown(false);
        }
        assertEquals("showError", view.error);
    }
}
