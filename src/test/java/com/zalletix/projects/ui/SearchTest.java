/*
 * Exercises the keyword screen FindNameActivity and the results screen SearchNameActivity against
 * the API server rule. Keyword-screen tests type into its field and tap the label whose text flips
 * between search and cancel, then read the started intent and the history table through a fresh
 * CommodityDao. Results-screen tests build the screen from an intent carrying a search_name extra
 * and wait for its RecyclerView to fill. CommonUtils.isFastClick state and the latest toast are
 * shared across tests, so results-screen taps go through click(), which moves the clock forward
 * first.
 */
package com.zalletix.projects.ui;

import static com.zalletix.projects.ApiServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletix.projects.ApiServerRule;
import com.zalletix.projects.a6518.R;
import com.zalletix.projects.sqllite.CommodityDao;
import com.zalletix.projects.sqllite.CommodityName;
import com.zalletix.projects.ui.fragment.PostageFragmentTest;
import com.zalletix.projects.util.ApiClient;
import com.zalletix.projects.util.CommonUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The keyword screen (hot words, history, clear) and the results screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @ClassRule
    public static final ApiServerRule API = new ApiServerRule();

    @Test
    public void searchKeepsTheKeywordShowsResultsAndHotWordsOpenTheirs() {
        FindNameActivity find = Robolectric.buildActivity(FindNameActivity.class).setup().get();
        // Hot words arrive from the API asynchronously; tapping the fourth tag must start a search
        // for its own word without going through the field.
        waitFor(() -> find.hotFlowTagLayout.getChildCount() > 0);
        find.hotFlowTagLayout.getChildAt(3).performClick();
        assertEquals("蓝牙耳机", shadowOf(find).getNextStartedActivity().getStringExtra("search_name"));

        Intent intent = search(find, "衬衫");
        assertEquals(SearchNameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(List.of("衬衫"), history(find));
        assertEquals(List.of("衬衫"), texts(find.HistoryFlowTagLayout));

        RecyclerView list = open(intent).refreshRecyclerview.getRefreshableView();
        // Results load asynchronously; five is the count the server gives for this keyword, and a
        // laid-out child is needed before titles can be read.
        waitFor(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.item_title);
            // Only laid-out children are checked, so each visible row's title must contain the
            // keyword; the title text doubles as the failure message.
            assertTrue(title.getText().toString(), title.getText().toString().contains("衬衫"));
        }

        // Clearing both hides the history layout and empties the stored table.
        find.ivb_clearData.performClick();
        assertEquals(View.GONE, find.HistoryFlowTagLayout.getVisibility());
        assertTrue(history(find).isEmpty());
    }

    @Test
    public void aKeywordIsStoredOnceNewestFirst() {
        ActivityController<FindNameActivity> controller = Robolectric.buildActivity(FindNameActivity.class).setup();
        FindNameActivity find = controller.get();
        search(find, "衬衫");
        // The results screen covers this one: onStop closes the DAO, which opens again on use.
        controller.pause().stop().restart().resume();
        search(find, "T恤");
        // A repeated keyword adds no second row and does not move: after 衬衫, T恤, 衬衫 the order
        // stays T恤 then 衬衫.
        search(find, "衬衫");
        assertEquals(List.of("T恤", "衬衫"), history(find));
        assertEquals(List.of("T恤", "衬衫"), texts(find.HistoryFlowTagLayout));
    }

    @Test
    public void historyShowsAgainWhenSearchingAfterClearing() {
        FindNameActivity find = Robolectric.buildActivity(FindNameActivity.class).setup().get();
        search(find, "衬衫");
        find.ivb_clearData.performClick();
        search(find, "T恤");
        // Clearing hid the layout, so a later search must make it visible again holding only the
        // new keyword.
        assertEquals(View.VISIBLE, find.HistoryFlowTagLayout.getVisibility());
        assertEquals(List.of("T恤"), texts(find.HistoryFlowTagLayout));
    }

    @Test
    public void theLabelSearchesWithTextAndCancelsWithout() {
        FindNameActivity find = Robolectric.buildActivity(FindNameActivity.class).setup().get();
        assertEquals("取消", find.cancel.getText().toString());
        find.diyEditTextSearchTips.setText("面膜");
        assertEquals("搜索", find.cancel.getText().toString());
        // Whitespace-only text counts as empty, so the label goes back to 取消.
        find.diyEditTextSearchTips.setText("  ");
        assertEquals("取消", find.cancel.getText().toString());
        find.cancel.performClick();
        assertTrue(find.isFinishing());
        // With the field blank the label only closes the screen and starts nothing.
        assertNull(shadowOf(find).getNextStartedActivity());
    }

    @Test
    public void aNewSearchReplacesTheResultsAndAnEmptyFieldCloses() {
        SearchNameActivity search = open(new Intent().putExtra("search_name", "衬衫"));
        RecyclerView list = search.refreshRecyclerview.getRefreshableView();
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        search.SearchTips_queryName.setText("连衣裙");
        // The tap is filtered by CommonUtils.isFastClick, so click() is used; a plain performClick
        // within a second of an earlier one would be dropped.
        click(search.tv_cancel);
        // The new keyword's results must replace the old five rather than extend them: two rows
        // containing 连衣裙.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && texts(list).toString().contains("连衣裙"));

        search.SearchTips_queryName.setText("");
        assertEquals("取消", search.tv_cancel.getText().toString());
        click(search.tv_cancel);
        assertTrue(search.isFinishing());
    }

    @Test
    public void anEmptyKeywordIsRefusedWithAToast() {
        // Without a search_name extra the screen still fills its list, but the empty field leaves
        // the label on 搜索, and tapping it only toasts and keeps the field shown.
        SearchNameActivity search = open(new Intent());
        waitFor(() -> search.refreshRecyclerview.getRefreshableView().getChildCount() > 0);
        assertEquals("搜索", search.tv_cancel.getText().toString());
        click(search.tv_cancel);
        assertEquals("请输入要查找的关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(search.SearchTips_queryName.isShown());
    }

    @Test
    public void anHttpErrorToastsOnTheKeywordScreenAndShowsTheErrorPageOfTheResults() {
        // Status 500 makes every request fail until reset; the finally block restores normal
        // replies so later tests are unaffected.
        ApiServerRule.setStatus(500);
        try {
            Robolectric.buildActivity(FindNameActivity.class).setup();
            // The keyword screen's hot-word request is the one that fails here, reported by a
            // toast.
            waitFor(() -> "网络通信失败".equals(ShadowToast.getTextOfLatestToast()));
            SearchNameActivity search = open(new Intent().putExtra("search_name", "衬衫"));
            waitFor(() -> ApiServerRule.showsError(search.getWindow().getDecorView()));
        } finally {
            ApiServerRule.setStatus(null);
        }
    }

    @Test
    public void aSearchWithoutResultsShowsTheNothingFoundHeader() {
        SearchNameActivity search = open(new Intent().putExtra("search_name", "zzz"));
        RecyclerView list = search.refreshRecyclerview.getRefreshableView();
        // With no matches the list holds a single child, a header whose only text is the
        // nothing-found string.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(List.of(search.getString(R.string.search_nothing_found)), texts(list));
    }

    @Test
    public void scrollingPastTheLastPageAddsNoHeader() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("k", "夏季");
        List<String> expected = new ArrayList<>();
        List<String> page;
        int p = 0;
        // Pages are fetched directly from p=1 until an empty page: if pages 1 and 2 hold items and
        // page 3 is empty, the loop runs three times and expected holds pages 1 and 2 in order.
        do {
            params.put("p", ++p);
            page = ItemRoutingTest.numIds(ApiClient.getService().searchCommodities(params).execute().body().items);
            expected.addAll(page);
        } while (!page.isEmpty());
        SearchNameActivity search = open(new Intent().putExtra("search_name", "夏季"));
        RecyclerView list = search.refreshRecyclerview.getRefreshableView();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Scrolls to the end until every page is shown, then once more.
        while (list.getAdapter().getItemCount() < expected.size()) {
            int before = list.getAdapter().getItemCount();
            PostageFragmentTest.scrollToEnd(list);
            // Each pass waits until the adapter has grown past its count before the scroll, so
            // every page is loaded exactly once per loop.
            waitFor(() -> list.getAdapter().getItemCount() > before);
        }
        // One extra scroll past the last page: the empty reply must add neither a header nor
        // duplicates, so shown ids and item count still equal expected exactly.
        PostageFragmentTest.scrollToEnd(list);
        ApiServerRule.idle();
        assertEquals(expected, ItemRoutingTest.numIds(ItemRoutingTest.shown(search.getWindow().getDecorView())));
        assertEquals(expected.size(), list.getAdapter().getItemCount());
    }

    /** Types the keyword, taps the search label and returns the intent it started. */
    private static Intent search(FindNameActivity find, String keyword) {
        find.diyEditTextSearchTips.setText(keyword);
        find.cancel.performClick();
        // Null when the tap started nothing, as with a blank field.
        return shadowOf(find).getNextStartedActivity();
    }

    /** The stored history rows, as a new DAO reads them. */
    private static List<String> history(FindNameActivity find) {
        // A separate DAO reads what was stored whether or not the screen's own DAO is open, and is
        // closed after reading.
        CommodityDao dao = new CommodityDao(find);
        List<String> rows = new ArrayList<>();
        for (CommodityName name : dao.queryAll()) rows.add(name.name);
        dao.close();
        return rows;
    }

    private static SearchNameActivity open(Intent intent) {
        return Robolectric.buildActivity(SearchNameActivity.class, intent).setup().get();
    }

    /** CommonUtils.isFastClick drops a click within 1 s of the last one it saw (in any test): mark one, let 2 s pass. */
    private static void click(View view) {
        // The first call records now as the last click; advancing two seconds puts the real tap
        // outside the one-second window whatever an earlier test left behind.
        CommonUtils.isFastClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
    }

    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                texts.add(((TextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                // Nested layouts are flattened depth-first, so texts come out in child order.
                texts.addAll(texts((ViewGroup) child));
            }
        }
        return texts;
    }
}
