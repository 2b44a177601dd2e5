/*
 * Checks the category screen in its two hosts, the classify tab inside MainActivity and
 * ClassifyFragmentActivity. Expected data is fetched straight from the same server through
 * ApiClient. Each test builds the UI and steps the looper with ApiServerRule's helpers until the
 * adapters fill. It then compares the category list, and each detail fragment's rows, with the
 * server's lists; a detail fragment is found by the tag "HeaderListViewFragment_" plus its
 * category id. Error tests take the server down or force status 500 and look for the retry button.
 */
package com.zalletix.projects.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalletix.projects.ApiServerRule;
import com.zalletix.projects.a6518.R;
import com.zalletix.projects.custom.PinnedHeaderListView;
import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.fragment.ClassifyFragment;
import com.zalletix.projects.util.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The classify tab and the classify screen, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {
    @ClassRule
    public static final ApiServerRule SERVER = new ApiServerRule();

    /**
     * Resets after every test rather than only after the class, because a test can stop midway,
     * for example on a failed assertion, with the server still down or failing.
     */
    @After
    public void serverUp() {
        ApiServerRule.setDown(false);
        ApiServerRule.setStatus(null);
    }

    /**
     * Clicks the classify tab and idles half a second so the fragment is added and its first
     * request answered. The fragment is then found by the tag "tab3".
     */
    private static ClassifyFragment openClassifyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_classify).performClick();
        ApiServerRule.idle();
        return (ClassifyFragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
    }

    @Test
    public void tabListsTheCategoriesAndEachOnesSubCategoriesReusingItsFragment() throws Exception {
        ClassifyFragment classify = openClassifyTab();
        // Uses the tab's child fragment manager, which holds the tab's detail fragments.
        showsCategoriesAndReusesDetails(classify.getChildFragmentManager(), (ListView) classify.getView().findViewById(R.id.ListView));
    }

    @Test
    public void screenListsTheCategoriesAndEachOnesSubCategoriesReusingItsFragment() throws Exception {
        ClassifyFragmentActivity screen = Robolectric.buildActivity(ClassifyFragmentActivity.class).setup().get();
        // Here the detail fragments live in the activity's own fragment manager.
        showsCategoriesAndReusesDetails(screen.getSupportFragmentManager(), (ListView) screen.findViewById(R.id.ListView));
    }

    @Test
    @Config(qualifiers = "h320dp")
    public void theSectionHeaderStaysPinnedWhileTheSubCategoriesScroll() {
        ClassifyFragment classify = openClassifyTab();
        // Waits for category 1's detail fragment to show its rows before its list is read.
        PinnedHeaderListView list = (PinnedHeaderListView) shownDetail(classify.getChildFragmentManager(), "1")
                .getView().findViewById(R.id.listview);
        TextView header = (TextView) list.getPinnedHeader();
        assertEquals("上装", header.getText().toString());
        // Rows: 上装 and its 4 children, then 下装 at row 5 and its first child at row 6 (the short
        // screen lets the list scroll that far).
        list.setSelection(6);
        // Lets the list lay out at the new selection before the first visible position and the
        // header text are read.
        ApiServerRule.idle();
        assertEquals(6, list.getFirstVisiblePosition());
        assertEquals("下装", header.getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorPageWhoseRetryLoadsTheCategories() {
        // The server is down before the tab opens, so the very first request fails and the list is
        // never shown.
        ApiServerRule.setDown(true);
        ClassifyFragment classify = openClassifyTab();
        ListView categories = (ListView) classify.getView().findViewById(R.id.ListView);
        assertFalse(categories.isShown());

        // The server is back up before the retry click, so the retry's request succeeds.
        ApiServerRule.setDown(false);
        ArrayList<View> retry = new ArrayList<>();
        classify.getView().findViewsWithText(retry, classify.getString(R.string.loading_page_retry), View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws if no retry button was found, which also fails the test.
        retry.get(0).performClick();
        ApiServerRule.waitFor(() -> categories.isShown() && categories.getAdapter() != null);
    }

    @Test
    public void anHttpErrorShowsTheErrorPageOfTheTabTheScreenAndTheSubCategories() {
        ClassifyFragment classify = openClassifyTab();
        ListView categories = (ListView) classify.getView().findViewById(R.id.ListView);
        // Waits for a good first load so that the 500 only hits the requests that follow.
        ApiServerRule.waitFor(() -> categories.getAdapter() != null);
        ApiServerRule.setStatus(500);
        // Position 1 with id 1 selects the second category, and its detail request gets the 500.
        // The wait then accepts any visible detail fragment showing the error page.
        categories.performItemClick(null, 1, 1);
        ApiServerRule.waitFor(() -> classify.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> !f.isHidden() && f.getView() != null && ApiServerRule.showsError(f.getView())));

        // A new MainActivity loads the categories under the 500, so the tab itself must show the
        // error page. The screen built next must show it as well, and its decor view is searched
        // as a whole.
        ClassifyFragment failedTab = openClassifyTab();
        ApiServerRule.waitFor(() -> ApiServerRule.showsError(failedTab.getView()));
        ClassifyFragmentActivity screen = Robolectric.buildActivity(ClassifyFragmentActivity.class).setup().get();
        ApiServerRule.waitFor(() -> ApiServerRule.showsError(screen.getWindow().getDecorView()));
    }

    @Test
    public void anEmptyCategoryListShowsThePageWithNoCategory() {
        // The failed load keeps the list hidden. The empty list is then handed to the fragment
        // directly instead of coming from the server.
        ApiServerRule.setDown(true);
        ClassifyFragment classify = openClassifyTab();
        ListView categories = (ListView) classify.getView().findViewById(R.id.ListView);
        assertFalse(categories.isShown());

        classify.showClassifies(new ArrayList<ClassifyModel.ClassifyItem>());
        ApiServerRule.idle();
        // An empty list shows the ListView but sets no adapter and adds no detail fragment.
        assertTrue(categories.isShown());
        assertNull(categories.getAdapter());
        assertTrue(classify.getChildFragmentManager().getFragments().isEmpty());
    }

    /** The stand-in's categories are listed; tapping the third shows its sub-categories, tapping the first again shows its kept fragment. */
    private static void showsCategoriesAndReusesDetails(FragmentManager details, ListView categories) throws Exception {
        ApiServerRule.waitFor(() -> categories.getAdapter() != null);
        // The expected list is fetched synchronously with execute() on the test thread, from the
        // same server the app uses.
        List<ClassifyModel.ClassifyItem> expected = ApiClient.getService().getClassifyList().execute().body().items;
        ListAdapter adapter = categories.getAdapter();
        assertEquals(expected.size(), adapter.getCount());
        for (int i = 0; i < expected.size(); i++) {
            // Each adapter item is a map, and the category name sits under the key goodsname.
            assertEquals(expected.get(i).name, ((Map<?, ?>) adapter.getItem(i)).get("goodsname"));
        }
        // A row built with a null convertView is inflated fresh, so its selected state comes from
        // the adapter alone. The first category starts out selected.
        assertTrue(adapter.getView(0, null, categories).isSelected());
        Fragment first = shownDetail(details, expected.get(0).categoryId);

        // performItemClick(view, position, id) with position 2 selects the third category.
        categories.performItemClick(null, 2, 2);
        Fragment third = shownDetail(details, expected.get(2).categoryId);
        assertTrue(first.isHidden());
        assertTrue(adapter.getView(2, null, categories).isSelected());
        assertFalse(adapter.getView(0, null, categories).isSelected());

        categories.performItemClick(null, 0, 0);
        // assertSame shows the first category's fragment was shown again, not rebuilt. After two
        // categories were visited, exactly two detail fragments exist.
        assertSame(first, shownDetail(details, expected.get(0).categoryId));
        assertTrue(third.isHidden());
        assertEquals(2, details.getFragments().size());
    }

    /** Waits for the category's detail fragment to show and checks it lists the stand-in's sub-categories. */
    private static Fragment shownDetail(FragmentManager details, String categoryId) {
        // Polls until the tagged fragment exists, is not hidden and has at least one row.
        ApiServerRule.waitFor(() -> {
            Fragment f = details.findFragmentByTag("HeaderListViewFragment_" + categoryId);
            return f != null && !f.isHidden() && rows(f).size() > 0;
        });
        Fragment detail = details.findFragmentByTag("HeaderListViewFragment_" + categoryId);
        HashMap<String, Integer> params = new HashMap<>();
        // The category id must parse as an integer, because cate_id is sent as a number; a
        // non-numeric id throws NumberFormatException.
        params.put("cate_id", Integer.parseInt(categoryId));
        List<String> expected = new ArrayList<>();
        try {
            // Flattens the sections into one list: each section's name, then its children's names,
            // in server order.
            for (ClassifyModel.ClassifySubItem section : ApiClient.getService().getCategoryDetail(params).execute().body().subItems) {
                expected.add(section.name);
                for (ClassifyModel.ClassifyChild child : section.children) expected.add(child.name);
            }
        } catch (java.io.IOException e) {
            // The IOException becomes an AssertionError so callers need no throws clause.
            throw new AssertionError(e);
        }
        assertEquals(expected, rows(detail));
        return detail;
    }

    /**
     * Returns an empty list while the fragment has no view or its list has no adapter, which keeps
     * the wait above polling. Each row is built with a null convertView and read as a TextView, so
     * section rows and child rows must both be single TextViews.
     */
    private static List<String> rows(Fragment detail) {
        List<String> rows = new ArrayList<>();
        View view = detail.getView();
        ListAdapter adapter = view == null ? null : ((ListView) view.findViewById(R.id.listview)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(((TextView) adapter.getView(i, null, (ViewGroup) view)).getText().toString());
        }
        return rows;
    }
}
