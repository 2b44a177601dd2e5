package com.zalletix.projects.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalletix.projects.ApiServerRule;
import com.zalletix.projects.a6518.R;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.util.ApiClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the postage tab's four tabs of commodities by type, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PostageFragmentTest {
    @ClassRule
    public static final ApiServerRule SERVER = new ApiServerRule();

    private PostageFragment postage;

    private void openPostageTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_postage).performClick();
        idle();
        postage = (PostageFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
    }

    @Test
    public void eachTabListsTheStandInsCommoditiesOfItsType() throws Exception {
        openPostageTab();
        for (int type = 0; type < 4; type++) {
            postage.viewPager.setCurrentItem(type);
            PostagePagerFragment page = page(type);
            ApiServerRule.waitFor(() -> titles(page).size() > 0);
            HashMap<String, Integer> params = new HashMap<>();
            params.put("type", type);
            List<String> expected = new ArrayList<>();
            for (CommodityModel.CommodityItem item : ApiClient.getService().getCommodityByType(params).execute().body().items) {
                expected.add(item.goodsTitle);
            }
            assertEquals(10, expected.size());
            assertEquals(expected, titles(page));
        }
        assertEquals("特惠", postage.viewPager.getAdapter().getPageTitle(3));
    }

    @Test
    public void aTabLoadsWhenFirstShownAndNotAgain() {
        openPostageTab();
        PostagePagerFragment first = page(0);
        ApiServerRule.waitFor(() -> titles(first).size() == 10);
        // The neighbour page exists already but has not asked for anything.
        PostagePagerFragment second = page(1);
        idle();
        assertEquals(0, titles(second).size());

        scrollToEnd(first);
        ApiServerRule.waitFor(() -> titles(first).size() == 14);
        postage.viewPager.setCurrentItem(1);
        ApiServerRule.waitFor(() -> titles(second).size() == 10);
        postage.viewPager.setCurrentItem(0);
        idle();
        // Shown again, the first tab keeps both pages: a reload would have started over at 10.
        assertEquals(14, titles(first).size());
    }

    @Test
    public void loadMoreStopsAfterTheLastPage() {
        openPostageTab();
        PostagePagerFragment first = page(0);
        ApiServerRule.waitFor(() -> titles(first).size() == 10);
        // Type 0 holds 14: page 2 brings the last 4 and reports that no more remain.
        scrollToEnd(first);
        ApiServerRule.waitFor(() -> titles(first).size() == 14);
        scrollToEnd(first);
        idle();
        assertEquals(2, first.nextPage());
        assertEquals(14, titles(first).size());
    }

    private PostagePagerFragment page(int type) {
        for (Fragment fragment : postage.getChildFragmentManager().getFragments()) {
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
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.item_title)).getText().toString());
        }
        return titles;
    }

    /** Scrolls up a little and then to the end, as a user pulling up for more does. */
    private static void scrollToEnd(PostagePagerFragment page) {
        idle();
        RecyclerView list = page.refreshRecyclerview.getRefreshableView();
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
    }

    /** Lets the main looper run and the stand-in answer whatever was asked. */
    static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
