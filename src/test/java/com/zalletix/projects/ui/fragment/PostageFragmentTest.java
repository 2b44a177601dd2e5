/*
 * Drives the postage tab of MainActivity, a pager of four PostagePagerFragment pages that each
 * list commodities of one type. The tests check that every page lists what getCommodityByType
 * returns, loads only when first shown, and pages correctly. openPostageTab taps the tab button
 * and takes the fragment tagged tab1; page finds a child by its mType argument. The static titles
 * and scrollToEnd helpers are also used by HomeViewPagerFragmentTest to read and pull up its
 * lists.
 */
package com.zalletix.projects.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalletix.projects.ApiServerRule;
import com.zalletix.projects.a6518.R;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.util.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The postage tab's four tabs of commodities by type, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PostageFragmentTest {
    @ClassRule
    public static final ApiServerRule SERVER = new ApiServerRule();

    private PostageFragment postage;

    private void openPostageTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_postage).performClick();
        ApiServerRule.idle();
        postage = (PostageFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
    }

    @Test
    public void eachTabListsTheStandInsCommoditiesOfItsType() throws Exception {
        openPostageTab();
        for (int type = 0; type < 4; type++) {
            // Selecting each type in turn is what makes its page load; the wait then needs at
            // least one title before the comparison.
            postage.viewPager.setCurrentItem(type);
            PostagePagerFragment page = page(type);
            ApiServerRule.waitFor(() -> titles(page).size() > 0);
            // The whole first page must match the served titles in order, not just in number.
            assertEquals(served(type, 1), titles(page));
        }
        assertEquals("特惠", postage.viewPager.getAdapter().getPageTitle(3));
        // An empty load-more page and then a refresh show the first page once.
        PostagePagerFragment last = page(3);
        // Page 99 lies past the end and yields an empty load-more result; the refresh with page 1
        // must then replace the list, so it equals page 1 exactly, with no duplicates.
        last.showCommodities(servedModel(3, 99), false);
        last.showCommodities(servedModel(3, 1), true);
        assertEquals(served(3, 1), titles(last));
    }

    @Test
    public void aTabLoadsWhenFirstShownAndNotAgainAndLoadMoreStopsAfterTheLastPage() throws Exception {
        openPostageTab();
        PostagePagerFragment first = page(0);
        List<String> shown = served(0, 1);
        // shown starts as page 1's titles and grows as pages are added, so it stays the expected
        // list throughout the test.
        ApiServerRule.waitFor(() -> titles(first).size() == shown.size());
        // The neighbour page exists already but has not asked for anything.
        PostagePagerFragment second = page(1);
        ApiServerRule.idle();
        // A neighbour page with no titles shows that the pager created it without loading it.
        assertEquals(0, titles(second).size());

        // Type 0 has two pages: the second reports that no more remain.
        shown.addAll(served(0, 2));
        scrollToEnd(first.refreshRecyclerview.getRefreshableView());
        ApiServerRule.waitFor(() -> titles(first).size() == shown.size());
        // A second pull-up past the last page must add nothing, and nextPage stays at 2.
        scrollToEnd(first.refreshRecyclerview.getRefreshableView());
        ApiServerRule.idle();
        assertEquals(shown, titles(first));
        assertEquals(2, first.nextPage());

        // Showing tab 1 starts its first load; switching back then checks that tab 0 is not loaded
        // again.
        postage.viewPager.setCurrentItem(1);
        ApiServerRule.waitFor(() -> titles(second).size() > 0);
        postage.viewPager.setCurrentItem(0);
        ApiServerRule.idle();
        // Shown again, the first tab keeps both pages: a reload would have started over.
        assertEquals(shown, titles(first));
    }

    /** The titles the stand-in serves on that page of the type. */
    private static List<String> served(int type, int page) throws Exception {
        List<String> titles = new ArrayList<>();
        for (CommodityModel.CommodityItem item : servedModel(type, page).items) {
            titles.add(item.goodsTitle);
        }
        return titles;
    }

    private static CommodityModel servedModel(int type, int page) throws Exception {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("type", type);
        params.put("p", page);
        return ApiClient.getService().getCommodityByType(params).execute().body();
    }

    private PostagePagerFragment page(int type) {
        for (Fragment fragment : postage.getChildFragmentManager().getFragments()) {
            // Every child is cast without a type check, so each must be a PostagePagerFragment
            // with an mType argument; when none matches, the AssertionError names the type.
            if (fragment.getArguments().getInt("mType") == type) return (PostagePagerFragment) fragment;
        }
        throw new AssertionError("no page of type " + type);
    }

    /** The titles the list shows, each item bound as the list binds it. */
    static List<String> titles(PostagePagerFragment page) {
        return titles(page.refreshRecyclerview.getRefreshableView());
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is created and bound through the adapter itself, so titles are read even
            // for rows never laid out; every row must hold an item_title TextView.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.item_title)).getText().toString());
        }
        return titles;
    }

    /** Scrolls up a little and then to the end, as a user pulling up for more does. */
    public static void scrollToEnd(RecyclerView list) {
        // Scrolling up by 100 first means the large downward scroll always moves the list, even
        // when it already sits at the end, so scroll listeners see movement toward the bottom.
        ApiServerRule.idle();
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
    }
}
