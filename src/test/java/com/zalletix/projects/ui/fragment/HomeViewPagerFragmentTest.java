/*
 * Drives the home tab of MainActivity under Robolectric against the API served through the
 * ApiServerRule class rule. It checks the category tabs, the banner, per-category paging, the
 * category picker, the version-update dialogs and the coupon dialog. Each test starts with
 * openHome, which builds the activity, takes the fragment tagged tab0 and waits until the first
 * category's list shows rows. Expected values come from calling the same ApiClient endpoints
 * again, so the tests follow whatever data is served rather than fixed numbers. The served and
 * page helpers read the static HomeViewPagerFragment.rotateModel, which is only filled once the
 * home data has loaded, so they belong after openHome.
 */
package com.zalletix.projects.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalletix.projects.ApiServerRule;
import com.zalletix.projects.a6518.R;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.ui.PersonalCenterWebViewActivity;
import com.zalletix.projects.util.ApiClient;
import com.zalletix.projects.util.PreferenceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home tab, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeViewPagerFragmentTest {
    /**
     * A JUnit class rule, so one instance is shared by every test in this class, and the helpers'
     * ApiClient calls reach the same API the screen loads from.
     */
    @ClassRule
    public static final ApiServerRule SERVER = new ApiServerRule();

    /**
     * Set by openHome and read by every helper except itemCount and the static ones.
     */
    private HomeViewPagerFragment home;

    private void openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeViewPagerFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        // page(0) gives null and itemCount gives -1 until the fragment and its first child page
        // exist, so this wait ends only when the first category's list holds at least one row.
        ApiServerRule.waitFor(() -> itemCount(page(0)) > 0);
        ApiServerRule.idle();
    }

    @Test
    public void showsTheCategoriesAsTabsAndTheFirstPageOfTheFirstCategory() throws Exception {
        openHome();
        // The expected categories and banners come from a fresh call to the home endpoint, not
        // from the fragment's own copy.
        RotateModel.Data served = ApiClient.getService().getHomeRotate().execute().body().data;
        assertEquals(served.categories.size(), home.mViewPager.getAdapter().getCount());
        for (int i = 0; i < served.categories.size(); i++) {
            // Tab i must show category i's name, which also fixes the tab order to the category
            // order.
            assertEquals(served.categories.get(i).name, ((TextView) home.smartTabLayout.getTabAt(i)).getText().toString());
        }
        // The banner's first child is taken to be its ViewPager; its page count must equal the
        // number of banners.
        assertEquals(served.banners.size(),
                ((android.support.v4.view.ViewPager) home.mBanner.getChildAt(0)).getAdapter().getCount());
        // The first category's page: its header (falg true) above the category's first page.
        assertEquals(1 + served(0, 1), itemCount(page(0)));
    }

    @Test
    public void pullUpAppendsTheNextPage() throws Exception {
        openHome();
        HomeFragment first = page(0);
        // Row count after the first load: one header row plus page 1's items, so 20 served items
        // would give 21.
        int firstPage = 1 + served(0, 1);
        // scrollToEnd moves the list up a little and then far down, which is what starts the
        // load-more request.
        PostageFragmentTest.scrollToEnd(first.refreshRecyclerview.getRefreshableView());
        ApiServerRule.waitFor(() -> itemCount(first) > firstPage);
        // Page 2 is appended to the existing rows, not swapped in, so the count is the old rows
        // plus page 2's items.
        assertEquals(firstPage + served(0, 2), itemCount(first));
    }

    @Test
    public void theNextCategoryPageLoadsWhenFirstShownWithoutTheHeader() throws Exception {
        openHome();
        // Before it is shown, the second category's page exists with an empty list (0, not the -1
        // of a missing page), so its loading waits until it is selected.
        assertEquals(0, itemCount(page(1)));
        home.mViewPager.setCurrentItem(1);
        ApiServerRule.waitFor(() -> itemCount(page(1)) > 0);
        // "falg" false leaves out the header.
        assertEquals(served(1, 1), itemCount(page(1)));
    }

    @Test
    public void indicatorListsTheTabsAndATapSelectsThatPageAndCloses() {
        openHome();
        // Tapping the indicator opens the category picker: the popup layout becomes visible and a
        // child fragment is placed in indecator_frameLayout.
        home.indicator_imageview.performClick();
        ApiServerRule.idle();
        assertEquals(View.VISIBLE, home.linearLayout_PopupWindow.getVisibility());
        Fragment indicator = home.getChildFragmentManager().findFragmentById(R.id.indecator_frameLayout);
        // The picker's root view is a GridView whose adapter items are the category names in
        // category order; index 2 needs at least three categories.
        GridView titles = (GridView) indicator.getView();
        assertEquals(HomeViewPagerFragment.rotateModel.data.categories.get(2).name, titles.getAdapter().getItem(2));

        // A null view with position and id 2 picks the third category.
        titles.performItemClick(null, 2, 2);
        ApiServerRule.idle();

        // After a pick the pager sits on that page, the popup is hidden, the tab strip shows again
        // and the picker fragment has been removed.
        assertEquals(2, home.mViewPager.getCurrentItem());
        assertEquals(View.GONE, home.linearLayout_PopupWindow.getVisibility());
        assertEquals(View.VISIBLE, home.smartTabLayout.getVisibility());
        assertNull(home.getChildFragmentManager().findFragmentById(R.id.indecator_frameLayout));
    }

    @Test
    public void pagingStopsOnceTotalMinusPageNoLongerExceedsThePage() {
        openHome();
        HomeFragment first = page(0);
        // The stand-in's first category has more than one page, so page 2 is next.
        assertEquals(2, first.getNextPage());
        // Page 3 of 40 in total: 40 - 3 = 37 exceeds 3, so the next page advances to 4; the
        // following call with total 6 gives 6 - 3 = 3, which does not, so it stays at 4.
        first.showCommodities(commodities(40, 3), false);
        assertEquals(4, first.getNextPage());
        // 6 - 3 > 3 is false: no further page, and load-more is switched off.
        first.showCommodities(commodities(6, 3), false);
        assertEquals(4, first.getNextPage());
    }

    @Test
    public void firstRunTakesTheServerVersionAsBaselineAndOffersNoUpdate() {
        // Robolectric gives each test a fresh application, so no my_versions baseline exists
        // before openHome here, and the home tab stores the served latest version as the baseline.
        openHome();
        // The stand-in says latest 1.1, user version 1.0, updateFlag "1".
        assertEquals("1.1", PreferenceUtil.getString(home.getActivity(), "my_versions", ""));
        // dialogTitles keeps only the version dialogs, so the coupon dialog shown on open is
        // ignored; a single entry means no update was offered.
        assertEquals(Arrays.asList("当前版本 1.0"), dialogTitles());
    }

    @Test
    public void serverVersionAboveTheStoredBaselineOffersTheUpdate() {
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "IsLogin", false);
        // With a stored baseline of 1.0 below the served 1.1, both version dialogs appear, the
        // update offer first.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "my_versions", "1.0");
        openHome();
        assertEquals(Arrays.asList("发现新版本 1.1", "当前版本 1.0"), dialogTitles());
    }

    @Test
    public void anInstalledVersionAboveTheBaselineBecomesTheBaselineAndNoUpdateIsOffered() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putBoolean(app, "IsLogin", false);
        PreferenceUtil.putString(app, "my_versions", "1.0");
        // Raises the installed versionName to 1.1 through Robolectric's package-manager shadow, so
        // the installed version lifts the baseline to 1.1 and no update offer follows.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        openHome();
        assertEquals("1.1", PreferenceUtil.getString(app, "my_versions", ""));
        assertEquals(Arrays.asList("当前版本 1.0"), dialogTitles());
    }

    @Test
    public void theFirstPageShowsItsContentAlsoWhenTheHeaderDataHasNoTopItems() throws Exception {
        openHome();
        HomeFragment first = page(0);
        // The page is put into its error state first, so the final assertion shows that showRotate
        // leaves it.
        first.showError();
        RotateModel rotate = ApiClient.getService().getHomeRotate().execute().body();
        // With topList emptied, showRotate must still bring back the content rather than keep the
        // error view.
        rotate.data.topList.clear();
        first.showRotate(rotate);
        assertFalse(ApiServerRule.showsError(first.getView()));
    }

    @Test
    public void confirmingTheCouponWithoutAParamOpensItsLinkInTheWebScreen() {
        openHome();
        RotateModel.Data.Coupon coupon = HomeViewPagerFragment.rotateModel.data.coupon;
        // A param of "0" takes the coupon path without a param, where the positive button opens
        // the coupon's link.
        coupon.param = "0";
        // Only the dialog titled with the coupon's title is confirmed; the version dialogs are
        // left alone.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (coupon.title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        ApiServerRule.idle();
        // The started intent must target PersonalCenterWebViewActivity, carrying the link in
        // couponUrl and the coupon title in title.
        Intent web = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(PersonalCenterWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(coupon.linkUrl, web.getStringExtra("couponUrl"));
        assertEquals(coupon.title, web.getStringExtra("title"));
    }

    /**
     * Builds a one-item result reporting the given total and page; the item fields give the list
     * something to bind.
     */
    private static CommodityModel commodities(int total, int page) {
        CommodityModel model = new CommodityModel();
        model.total = total;
        model.page = page;
        CommodityModel.CommodityItem item = new CommodityModel.CommodityItem();
        item.goodsTitle = "item";
        item.goodsPrice = "9.90";
        item.couponPrice = "1.00";
        item.goodsVolume = "1";
        model.items = Arrays.asList(item);
        return model;
    }

    /** Titles of the update dialogs shown (the coupon dialog has its own title). */
    private static List<String> dialogTitles() {
        // Kept in the order the dialogs were shown, so tests can assert that the update offer
        // comes before the current-version dialog.
        List<String> titles = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            String title = String.valueOf(shadowOf((AlertDialog) dialog).getTitle());
            if (title.contains("版本")) titles.add(title);
        }
        return titles;
    }

    private HomeFragment page(int index) {
        // Finds a child page by its cateId argument instead of pager position; before rotateModel
        // is loaded it looks for cateId -1 and, finding none, returns null.
        int cateId = HomeViewPagerFragment.rotateModel == null ? -1 : HomeViewPagerFragment.rotateModel.data.categories.get(index).id;
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment && fragment.getArguments().getInt("cateId") == cateId) {
                return (HomeFragment) fragment;
            }
        }
        return null;
    }

    private static int itemCount(HomeFragment page) {
        // -1 marks a page or list not created yet, so waits can tell that apart from an empty
        // list, which gives 0.
        return page == null || page.refreshRecyclerview == null ? -1
                : page.refreshRecyclerview.getRefreshableView().getAdapter().getItemCount();
    }

    /** How many commodities the stand-in serves on that page of the home category at that index. */
    private static int served(int index, int page) throws IOException {
        // Asks getCategoryCommodities with cateid and p for that category and page and returns
        // only the item count.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("cateid", HomeViewPagerFragment.rotateModel.data.categories.get(index).id);
        params.put("p", page);
        return ApiClient.getService().getCategoryCommodities(params).execute().body().items.size();
    }
}
