/*
 * Opens the coupon tab of MainActivity and checks its category row and ViewPager against lists
 * fetched directly from ApiClient's service. The grid's entries must match getCoupon with zbtype
 * 1, and each pager page holds a child CouponFragment whose list must equal getCouponPager for
 * that page's cateid. Category taps and pager swipes must keep the selected grid item and the
 * current page in step. couponList finds a category's list by walking two levels of child fragment
 * managers.
 */
package com.zalletix.projects.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListAdapter;

import com.zalletix.projects.ApiServerRule;
import com.zalletix.projects.a6518.R;
import com.zalletix.projects.model.CouponModel;
import com.zalletix.projects.model.CouponPagerModel;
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

/** The coupons tab, a coupon-category row over a pager of coupon lists, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CouponViewPagerFragmentTest {
    @ClassRule
    public static final ApiServerRule SERVER = new ApiServerRule();

    @Test
    public void showsTheCategoriesAndPagingToOneShowsItsCoupons() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_coupon).performClick();
        // The tab switch and the category request both have to settle before the fragment and its
        // adapter can be looked up.
        ApiServerRule.idle();
        // tab2 is the third tab, the coupons fragment, under MainActivity's tag scheme.
        CouponViewPagerFragment coupons = (CouponViewPagerFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        ApiServerRule.waitFor(() -> coupons.coupon_grid.getAdapter() != null);

        HashMap<String, Object> params = new HashMap<>();
        params.put("zbtype", 1);
        // The same request the grid is compared with, made directly so the checks follow whatever
        // the server returns.
        List<CouponModel.CouponItem> categories = ApiClient.getService().getCoupon(params).execute().body().items;
        ListAdapter grid = coupons.coupon_grid.getAdapter();
        assertEquals(categories.size(), grid.getCount());
        for (int i = 0; i < categories.size(); i++) {
            assertEquals(categories.get(i).name, ((CouponModel.CouponItem) grid.getItem(i)).name);
        }
        assertCouponsShown(coupons, categories.get(0).cateId);
        // An empty load-more page and then a refresh show the first page once.
        CouponFragment first = couponList(coupons, categories.get(0).cateId);
        HashMap<String, Object> firstCategory = new HashMap<>();
        firstCategory.put("zbtype", categories.get(0).cateId);
        firstCategory.put("p", 99);
        // A page 99 reply passed with false, then a first-page reply passed with true: afterwards
        // the list must equal the first page, neither doubled nor lost.
        first.showCoupons(ApiClient.getService().getCouponPager(firstCategory).execute().body(), false);
        firstCategory.remove("p");
        first.showCoupons(ApiClient.getService().getCouponPager(firstCategory).execute().body(), true);
        assertCouponsShown(coupons, categories.get(0).cateId);

        // A tap on the third category pages there and moves the highlight with it.
        coupons.coupon_grid.performItemClick(null, 2, 2);
        assertEquals(2, coupons.viewPager.getCurrentItem());
        // getView is asked without a convertView, so selection reflects the adapter's own state
        // rather than a recycled view.
        assertTrue(grid.getView(2, null, coupons.coupon_grid).isSelected());
        assertFalse(grid.getView(0, null, coupons.coupon_grid).isSelected());
        assertCouponsShown(coupons, categories.get(2).cateId);

        // Swiping on follows in the category row.
        coupons.viewPager.setCurrentItem(3);
        assertTrue(grid.getView(3, null, coupons.coupon_grid).isSelected());
        assertCouponsShown(coupons, categories.get(3).cateId);
    }

    /** The coupon list of the category's page shows the stand-in's first page of that category. */
    private static void assertCouponsShown(CouponViewPagerFragment coupons, String cateId) throws Exception {
        // Pages are created by the pager and load on their own, so wait until the category's list
        // exists and has items.
        ApiServerRule.waitFor(() -> couponList(coupons, cateId) != null
                && couponList(coupons, cateId).pullRefreshRecyclerview.getRefreshableView().getAdapter().getItemCount() > 0);
        HashMap<String, Object> params = new HashMap<>();
        params.put("zbtype", cateId);
        List<String> expected = new ArrayList<>();
        for (CouponPagerModel.CouponItem item : ApiClient.getService().getCouponPager(params).execute().body().items) {
            expected.add(item.goodsTitle);
        }
        assertEquals(expected, PostageFragmentTest.titles(couponList(coupons, cateId).pullRefreshRecyclerview.getRefreshableView()));
    }

    private static CouponFragment couponList(CouponViewPagerFragment coupons, String cateId) {
        for (Fragment page : coupons.getChildFragmentManager().getFragments()) {
            // Each pager page carries its category in the cateid argument; the page's first child
            // fragment is taken as its coupon list.
            if (cateId.equals(page.getArguments().getString("cateid"))) {
                for (Fragment list : page.getChildFragmentManager().getFragments()) {
                    // Returns on the first child; a matching page with no children falls through
                    // and the search goes on.
                    return (CouponFragment) list;
                }
            }
        }
        // Null while no page for that category has been created yet, which the waitFor in
        // assertCouponsShown keeps retrying.
        return null;
    }
}
