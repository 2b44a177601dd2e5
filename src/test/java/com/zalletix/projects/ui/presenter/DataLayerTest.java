/*
 * Exercises CommodityPresenter directly with FakeView, a CommodityPagerView that supplies request
 * params and a page number and records the model or error handed back. One test checks how the
 * page number reaches the request, the other that a request failing while the server is down
 * reaches showError. The calls return asynchronously, so each request is followed by
 * FakeView.await, which waits until a model or an error has arrived.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.ApiServerRule;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.view.CommodityPagerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The presenters and loader impls against the API stand-in: paging and failure. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @ClassRule
    public static ApiServerRule api = new ApiServerRule();

    /** Supplies the request inputs a screen would and records what the presenter hands back. */
    static class FakeView implements CommodityPagerView {
        /**
         * The presenter works on this map directly, which lets the tests check whether a p entry
         * was added.
         */
        HashMap<String, Object> params = new HashMap<>();
        int page = 1;
        CommodityModel model;
        String error;

        CommodityModel await() {
            // model is cleared so an earlier result cannot end the wait; error is never cleared,
            // so once it is set every later await returns at once, and each FakeView serves at
            // most one failing request.
            model = null;
            ApiServerRule.waitFor(() -> model != null || error != null);
            // Null when the wait ended on an error.
            return model;
        }

        @Override public void showCommodities(CommodityModel model, boolean refresh) { this.model = model; }
        @Override public void showFilteredCommodities(CommodityModel model, boolean refresh) { this.model = model; }
        @Override public void showError() { error = "showError"; }
        @Override public void showFilterError() { error = "showFilterError"; }
        @Override public String getItemId() { return null; }
        @Override public ArrayList<HashMap<String, String>> getFilterList() { return new ArrayList<>(); }
        @Override public HashMap<String, Object> getParams() { return params; }
        @Override public int getPage() { return page; }
    }

    private static Set<String> numids(CommodityModel model) {
        Set<String> ids = new HashSet<>();
        for (CommodityModel.CommodityItem item : model.items) {
            ids.add(item.numid);
        }
        return ids;
    }

    @Test
    public void firstPageSendsNoPageNumberAndLaterPagesFollowIt() {
        FakeView view = new FakeView();
        view.params.put("cateid", "1");
        CommodityPresenter presenter = new CommodityPresenter(view);

        // A refresh at page 1 must leave p out of params entirely.
        presenter.refresh(true);
        CommodityModel first = view.await();
        assertFalse(view.params.containsKey("p"));
        assertEquals(1, first.page);

        // At page 3, refresh(false) must put p=3 into params, and the reply must share no numid
        // with page 1.
        view.page = 3;
        presenter.refresh(false);
        CommodityModel third = view.await();
        assertEquals(3, view.params.get("p"));
        assertEquals(3, third.page);
        assertFalse(third.items.isEmpty());
        assertTrue(Collections.disjoint(numids(first), numids(third)));
    }

    @Test
    public void failedRequestReachesTheViewsErrorMethod() {
        FakeView view = new FakeView();
        view.params.put("cateid", "1");
        // Reset in finally because the rule is shared by the class, so a failure here cannot leave
        // the server down for the other test.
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
