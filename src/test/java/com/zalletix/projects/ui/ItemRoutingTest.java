/*
 * Checks where HomeFragment.startActivityByType sends items of type 1, 2 and 3, and that each
 * opened screen lists what the server returns for the category. route uses a throwaway Activity as
 * the caller and returns the recorded intent, which tests then build into the real screen. A
 * list's items are read from RecyclerAdapter's private items field by reflection, and numIds reads
 * each item's public numid field. Screens are therefore compared by id order with pages fetched
 * directly through ApiClient. On the brand screen, tap switches the sort tabs and returns the
 * visible fragment of the expected class.
 */
package com.zalletix.projects.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalletix.projects.ApiServerRule;
import com.zalletix.projects.a6518.R;
import com.zalletix.projects.api.ApiUrls;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.fragment.DefaultFragment;
import com.zalletix.projects.ui.fragment.HomeFragment;
import com.zalletix.projects.ui.fragment.NewsFragment;
import com.zalletix.projects.ui.fragment.PriceAscFragment;
import com.zalletix.projects.ui.fragment.PriceDescFragment;
import com.zalletix.projects.ui.fragment.VolumeFragment;
import com.zalletix.projects.util.ApiClient;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;
import net.anumbrella.pullrefresh.Adapter.RecyclerAdapter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class ItemRoutingTest {
    @ClassRule
    public static final ApiServerRule SERVER = new ApiServerRule();

    /** A category of the stand-in's data with more than one page of commodities. */
    static final String CATE_ID = "1";

    /** Routes an item as the home screen does, with kid as the category id, and returns the intent. */
    static Intent route(String type, String kid, ArrayList<String> navNames) {
        // A plain Activity is the caller, so its shadow records the intent instead of starting
        // anything.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Only type, title, kid and navNames are set; every other argument is null.
        HomeFragment.startActivityByType(home, type, null, "Title", kid, null, null, null,
                navNames, null, null, null, null, null);
        // Null if the type started nothing; callers calling getComponent would then throw.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The items the list's adapter holds, in display order. */
    @SuppressWarnings("unchecked")
    static <T> List<T> shown(android.view.View root) throws Exception {
        PullRefreshRecyclerview list = root.findViewById(R.id.PullRefreshRecyclerview);
        RecyclerView.Adapter<?> adapter = list.getRefreshableView().getAdapter();
        // Reflection reads the library adapter's private field items. The value returned is the
        // adapter's own list object, not a copy, so later adapter changes appear in it.
        Field items = RecyclerAdapter.class.getDeclaredField("items");
        items.setAccessible(true);
        return (List<T>) items.get(adapter);
    }

    static List<String> numIds(List<?> items) throws Exception {
        List<String> ids = new ArrayList<>();
        // numid is read as a public field of whatever class the item has, so both coupon items and
        // commodity items work; a class without the field throws NoSuchFieldException.
        for (Object item : items) ids.add((String) item.getClass().getField("numid").get(item));
        return ids;
    }

    /** The first page of the category in the given order, straight from the stand-in. */
    static List<String> serverOrder(String sort, String order) throws Exception {
        return numIds(served(sort, order, 1).items);
    }

    /** That page of the category in the given order, straight from the stand-in. */
    static CommodityModel served(String sort, String order, int page) throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cateid", CATE_ID);
        params.put("sort", sort);
        params.put("order", order);
        // p is the page number. Page 99 is requested elsewhere as a page with no items.
        params.put("p", page);
        return ApiClient.getService().getCommodityList(params).execute().body();
    }

    /**
     * The tab shows the stand-in's first page in the tab's order; an empty load-more page and then
     * a refresh, handed to the tab as its presenter does, show that page once.
     */
    static void showsServerOrder(Fragment tab, BiConsumer<CommodityModel, Boolean> view, String sort, String order) throws Exception {
        // First waits for the tab's own load. Page 99 is then handed in as a load-more (false) and
        // page 1 as a refresh (true). The list must end equal to page 1 alone, so the refresh
        // replaced the items instead of appending them.
        assertEquals(serverOrder(sort, order), awaitShown(tab));
        view.accept(served(sort, order, 99), false);
        view.accept(served(sort, order, 1), true);
        assertEquals(serverOrder(sort, order), numIds(shown(tab.getView())));
    }

    static List<String> awaitShown(Fragment fragment) throws Exception {
        // The method reference is evaluated again on every poll, because the fragment's view may
        // be created after this call.
        return awaitShown(fragment::getView);
    }

    /** Waits until the view (null while not yet created) shows items, then gives their numids. */
    static List<String> awaitShown(Supplier<android.view.View> root) throws Exception {
        ApiServerRule.waitFor(() -> {
            try {
                return root.get() != null && !shown(root.get()).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return numIds(shown(root.get()));
    }

    static <F extends Fragment> F tap(BrandSessionFragmentActivity screen, int tab, Class<F> type) {
        // Runs the queued main-looper tasks so the fragment transaction commits. Waiting for the
        // tab's data is left to the caller.
        screen.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void typeOneOpensBrandScreenWhoseSortTabsShowTheServerOrder() throws Exception {
        Intent intent = route("1", CATE_ID, null);
        assertEquals(BrandSessionFragmentActivity.class.getName(), intent.getComponent().getClassName());
        BrandSessionFragmentActivity screen =
                Robolectric.buildActivity(BrandSessionFragmentActivity.class, intent).setup().get();
        // Lets the screen finish its posted setup before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Title", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());

        // At start the default tab's fragment is the one in framLayout.
        DefaultFragment defaults = (DefaultFragment) screen.getSupportFragmentManager().findFragmentById(R.id.framLayout);
        showsServerOrder(defaults, defaults::showCommodities, "default", "desc");
        VolumeFragment volume = tap(screen, R.id.brand_rb2, VolumeFragment.class);
        showsServerOrder(volume, volume::showCommodities, "volume", "desc");
        // The price tab starts descending and turns ascending on the next tap.
        PriceDescFragment priceDesc = tap(screen, R.id.brand_rb3, PriceDescFragment.class);
        // The price tabs take a page through onDataLoaded; the other tabs take it through
        // showCommodities.
        showsServerOrder(priceDesc, priceDesc::onDataLoaded, "price", "desc");
        PriceAscFragment priceAsc = tap(screen, R.id.brand_rb3, PriceAscFragment.class);
        showsServerOrder(priceAsc, priceAsc::onDataLoaded, "price", "asc");
        NewsFragment news = tap(screen, R.id.brand_rb4, NewsFragment.class);
        showsServerOrder(news, news::showCommodities, "news", "desc");
    }

    @Test
    public void withFourNavNamesTheTabsTakeThemAndThePriceTabStaysDescending() throws Exception {
        ArrayList<String> names = new ArrayList<>(Arrays.asList("A", "B", "C", "D"));
        BrandSessionFragmentActivity screen =
                Robolectric.buildActivity(BrandSessionFragmentActivity.class, route("1", CATE_ID, names)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RadioButton priceTab = screen.findViewById(R.id.brand_rb3);
        // The third tab takes the third name, "C".
        assertEquals("C", priceTab.getText().toString());

        tap(screen, R.id.brand_rb3, PriceDescFragment.class);
        tap(screen, R.id.brand_rb3, PriceDescFragment.class);
        // Every fragment the manager holds is checked, so even a hidden PriceAscFragment would
        // fail the test.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof PriceAscFragment);
        }
    }

    @Test
    public void withFewerNavNamesThanTabsTheTabsWithoutOneListTheCategory() throws Exception {
        BrandSessionFragmentActivity screen = Robolectric.buildActivity(BrandSessionFragmentActivity.class,
                route("1", CATE_ID, new ArrayList<>(Arrays.asList("衬衫")))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tabs 2 to 4 have no name of their own, so each must show the category's page in its
        // plain sort order.
        assertEquals(serverOrder("volume", "desc"), awaitShown(tap(screen, R.id.brand_rb2, VolumeFragment.class)));
        assertEquals(serverOrder("price", "desc"), awaitShown(tap(screen, R.id.brand_rb3, PriceDescFragment.class)));
        assertEquals(serverOrder("news", "desc"), awaitShown(tap(screen, R.id.brand_rb4, NewsFragment.class)));
    }

    @Test
    public void aTabRefreshedAfterAnotherWasOpenedKeepsItsOwnKeyword() throws Exception {
        BrandSessionFragmentActivity screen = Robolectric.buildActivity(BrandSessionFragmentActivity.class,
                route("1", CATE_ID, new ArrayList<>(Arrays.asList("衬衫", "轻薄", "清爽", "韩版")))).setup().get();
        // The first tab's fragment is kept so its list can be compared before and after another
        // tab was opened.
        Fragment first = screen.getSupportFragmentManager().findFragmentById(R.id.framLayout);
        List<String> shirts = awaitShown(first);
        awaitShown(tap(screen, R.id.brand_rb2, VolumeFragment.class));
        // first.getClass() makes tap find that same fragment type again.
        tap(screen, R.id.brand_rb1, first.getClass());
        // A real touch drag triggers the pull-to-refresh. The reloaded list must equal what the
        // tab showed first, so the request still used this tab's keyword.
        pullDown(first.getView().findViewById(R.id.PullRefreshRecyclerview));
        ApiServerRule.idle();
        assertEquals(shirts, awaitShown(first));
    }

    @Test
    public void anImageTitleShowsTheHeaderImageAtTheScreenWidthInTheImageRatio() throws Exception {
        for (Class<? extends Activity> type : Arrays.asList(TypeListViewActvity.class, TypeGridViewActivity.class)) {
            // Type "2" opens TypeListViewActvity and type "3" opens TypeGridViewActivity.
            // imageSize gives the width and height as 750x300.
            Intent intent = route(type == TypeListViewActvity.class ? "2" : "3", CATE_ID, null)
                    .putExtra("imageTitle", System.getProperty("api.base.url") + "img/header.png")
                    .putExtra("imageSize", "750x300");
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            awaitShown(() -> screen.getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = ((PullRefreshRecyclerview) screen.findViewById(R.id.PullRefreshRecyclerview)).getRefreshableView();
            // The header image is the first child of the item at adapter position 0.
            View header = ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
            assertEquals(View.VISIBLE, header.getVisibility());
            // The height is the screen width × 300 / 750 in integer arithmetic; for example, a
            // screen 480 pixels wide gives 192.
            assertEquals(screen.getResources().getDisplayMetrics().widthPixels * 300 / 750, header.getLayoutParams().height);
        }
    }

    /** A drag down from the top of the list and its release, as a user pulls to refresh. */
    static void pullDown(View list) {
        long now = SystemClock.uptimeMillis();
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            // All three events share one timestamp and x = 10: down at y = 10, a move to y = 400
            // and an up at y = 400, a drag of 390 pixels. The last argument is the meta state, 0.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, event[0], 10, event[1], 0));
        }
    }

    @Test
    public void anHttpErrorShowsTheErrorPageOfTheTabChosen() throws Exception {
        BrandSessionFragmentActivity screen =
                Robolectric.buildActivity(BrandSessionFragmentActivity.class, route("1", CATE_ID, null)).setup().get();
        // Waits for the default tab to load before the 500, so only the volume tab's first load
        // fails.
        awaitShown(screen.getSupportFragmentManager().findFragmentById(R.id.framLayout));
        ApiServerRule.setStatus(500);
        try {
            VolumeFragment volume = tap(screen, R.id.brand_rb2, VolumeFragment.class);
            ApiServerRule.waitFor(() -> ApiServerRule.showsError(volume.getView()));
        } finally {
            ApiServerRule.setStatus(null);
        }
    }

    @Test
    public void typeTwoOpensTheCouponListOfTheCategory() throws Exception {
        Intent intent = route("2", CATE_ID, null);
        TypeListViewActvity screen = Robolectric.buildActivity(TypeListViewActvity.class, intent).setup().get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("cateid", CATE_ID);
        // The expected request carries the category id both as cateid and as zbtype.
        params.put("zbtype", CATE_ID);
        List<String> expected = numIds(ApiClient.getService().searchCoupons(params).execute().body().items);

        assertEquals(expected, awaitShown(() -> screen.getWindow().getDecorView()));
        // An empty load-more page and then a refresh show the first page once.
        params.put("p", 99);
        screen.showCoupons(ApiClient.getService().searchCoupons(params).execute().body(), false);
        // Removing p asks for the first page again, this time as the refresh.
        params.remove("p");
        screen.showCoupons(ApiClient.getService().searchCoupons(params).execute().body(), true);
        assertEquals(expected, numIds(shown(screen.getWindow().getDecorView())));
    }

    @Test
    public void typeThreeOpensTheCommodityGridOfTheCategoryAndATapOpensTheItem() throws Exception {
        Intent intent = route("3", CATE_ID, null);
        TypeGridViewActivity screen = Robolectric.buildActivity(TypeGridViewActivity.class, intent).setup().get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("zbtype", CATE_ID);
        List<String> expected = numIds(ApiClient.getService().getLiveCommodities(params).execute().body().items);

        assertEquals(expected, awaitShown(() -> screen.getWindow().getDecorView()));
        // Adapter position 2 is the second item: the header image stands first.
        RecyclerView grid = ((PullRefreshRecyclerview) screen.findViewById(R.id.PullRefreshRecyclerview)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GetCouponActivity.class.getName(), detail.getComponent().getClassName());
        // expected.get(1) is the second item's numid, carried to the detail screen as the extra
        // numid.
        assertEquals(expected.get(1), detail.getStringExtra("numid"));
        // An empty load-more page and then a refresh show the first page once.
        params.put("p", 99);
        screen.showCommodities(ApiClient.getService().getLiveCommodities(params).execute().body(), false);
        params.remove("p");
        screen.showCommodities(ApiClient.getService().getLiveCommodities(params).execute().body(), true);
        assertEquals(expected, numIds(shown(screen.getWindow().getDecorView())));
    }

    @Test
    public void pageUrlGivesThePairBetweenTheThirdAndFourthAmpersand() {
        VolumeFragment fragment = new VolumeFragment();
        Bundle args = new Bundle();
        args.putString("pageUrl", ApiUrls.itemListPriceAscUrl("12"));
        fragment.setArguments(args);
        HashMap<String, Object> expected = new HashMap<>();
        expected.put("item_id", "12");
        // The whole map must equal {item_id=12}, so parsing the URL yields exactly that one pair.
        assertEquals(expected, fragment.getRequestParams());
    }
}
