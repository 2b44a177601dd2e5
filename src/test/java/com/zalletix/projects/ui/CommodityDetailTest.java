/*
 * Checks GetCouponActivity, the commodity detail screen. It is opened by tapping the first item of
 * a brand list routed with ItemRoutingTest.route. The screen must show that item's price and title
 * and as many related items as the server's detail answer lists, and the tap must store the
 * high-commission link under the preference gy_qurl. The preference is seeded with a marker value
 * before the tap, so the test can tell when the stored link changed. openDetail builds the screen
 * from extras alone to test the price text: the original price is price plus coupon, and a
 * RelativeSizeSpan covers only the integer part of the current price.
 */
package com.zalletix.projects.ui;

import static com.zalletix.projects.ui.ItemRoutingTest.route;
import static com.zalletix.projects.ui.ItemRoutingTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.GridView;
import android.widget.TextView;

import com.zalletix.projects.ApiServerRule;
import com.zalletix.projects.a6518.R;
import com.zalletix.projects.application.MyApplication;
import com.zalletix.projects.model.CheckModel;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.util.ApiClient;
import com.zalletix.projects.util.PreferenceUtil;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommodityDetailTest {
    @ClassRule
    public static final ApiServerRule SERVER = new ApiServerRule();

    /**
     * Sets fixed id, title and volume extras; only the price and coupon strings vary between
     * tests.
     */
    static GetCouponActivity openDetail(String price, String coupon) {
        Intent intent = new Intent(MyApplication.appContext, GetCouponActivity.class)
                .putExtra("numid", "1").putExtra("goodsTitle", "T").putExtra("goodsVolume", "5")
                .putExtra("goodsPrice", price).putExtra("couponPrice", coupon);
        return Robolectric.buildActivity(GetCouponActivity.class, intent).setup().get();
    }

    static RelativeSizeSpan enlarged(GetCouponActivity screen) {
        Spanned text = (Spanned) ((TextView) screen.findViewById(R.id.tv_current_price)).getText();
        // Takes the first RelativeSizeSpan on the current price. If the text has none, indexing
        // the empty array throws and fails the test.
        return text.getSpans(0, text.length(), RelativeSizeSpan.class)[0];
    }

    @Test
    public void tappingACommodityOpensItsDetailWithPricesAndRelatedItems() throws Exception {
        BrandSessionFragmentActivity list = Robolectric.buildActivity(BrandSessionFragmentActivity.class,
                route("1", ItemRoutingTest.CATE_ID, null)).setup().get();
        // Waits until the list's adapter holds items.
        ItemRoutingTest.awaitShown(() -> list.getWindow().getDecorView());
        CommodityModel.CommodityItem item = (CommodityModel.CommodityItem) shown(list.getWindow().getDecorView()).get(0);
        RecyclerView recycler = ((PullRefreshRecyclerview) list.findViewById(R.id.PullRefreshRecyclerview)).getRefreshableView();
        // 100 ms of looper time lets the RecyclerView lay out, so position 0 has a view holder to
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The marker "unset" lets the wait below detect when the tap's apply request has written
        // the link.
        PreferenceUtil.putString(MyApplication.appContext, "gy_qurl", "unset");
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(GetCouponActivity.class.getName(), intent.getComponent().getClassName());
        GetCouponActivity detail = Robolectric.buildActivity(GetCouponActivity.class, intent).setup().get();
        GridView related = detail.findViewById(R.id.get_coupon_gridView);
        ApiServerRule.waitFor(() -> related.getAdapter() != null);

        assertEquals(item.goodsPrice, ((TextView) detail.findViewById(R.id.tv_current_price)).getText().toString());
        assertEquals(item.goodsTitle, ((TextView) detail.findViewById(R.id.tv_coupon)).getText().toString());
        List<CommodityModel.CommodityItem> expected =
                ApiClient.getService().getCommodityDetail(detail.getCommodityId()).execute().body().items;
        assertEquals(expected.size(), related.getAdapter().getCount());
        // The tap applied for the item's high-commission link, which sharing prefers.
        HashMap<String, String> params = new HashMap<>();
        params.put("num_iid", item.numid);
        CheckModel answer = ApiClient.getService().applyHighCommission(params).execute().body();
        // The request above only fetches the expected answer. This wait is for the app's own
        // write, triggered by the tap.
        ApiServerRule.waitFor(() -> !"unset".equals(PreferenceUtil.getString(MyApplication.appContext, "gy_qurl", "")));
        assertEquals(answer.url, PreferenceUtil.getString(MyApplication.appContext, "gy_qurl", ""));
    }

    @Test
    public void anHttpErrorFromTheHighCommissionApplyLeavesTheStoredLink() throws Exception {
        BrandSessionFragmentActivity list = Robolectric.buildActivity(BrandSessionFragmentActivity.class,
                route("1", ItemRoutingTest.CATE_ID, null)).setup().get();
        ItemRoutingTest.awaitShown(() -> list.getWindow().getDecorView());
        RecyclerView recycler = ((PullRefreshRecyclerview) list.findViewById(R.id.PullRefreshRecyclerview)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A known value is stored first. With every call answering 500, the apply fails and this
        // value must stay.
        PreferenceUtil.putString(MyApplication.appContext, "gy_qurl", "kept");
        ApiServerRule.setStatus(500);
        try {
            recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
            ApiServerRule.idle();
        } finally {
            // Runs even if the click throws, so later tests in the class see a normal server.
            ApiServerRule.setStatus(null);
        }
        assertEquals("kept", PreferenceUtil.getString(MyApplication.appContext, "gy_qurl", ""));
    }

    @Test
    public void originalPriceIsPricePlusCouponAndOnlyTheIntegerPartIsEnlarged() {
        // 19.90 + 10 gives 29.9, shown without a trailing zero. The span on "19.90" then runs over
        // characters 0 to 2, the "19" before the point.
        GetCouponActivity screen = openDetail("19.90", "10");
        assertEquals("原价¥29.9", ((TextView) screen.findViewById(R.id.tv_original_price)).getText().toString());
        assertEquals("销量：5", ((TextView) screen.findViewById(R.id.tv_volume)).getText().toString());
        RelativeSizeSpan span = enlarged(screen);
        Spanned text = (Spanned) ((TextView) screen.findViewById(R.id.tv_current_price)).getText();
        assertEquals(0, text.getSpanStart(span));
        assertEquals(2, text.getSpanEnd(span));
    }

    @Test
    public void aWholeNumberPriceIsEnlargedWhole() {
        GetCouponActivity screen = openDetail("120", "5");
        Spanned text = (Spanned) ((TextView) screen.findViewById(R.id.tv_current_price)).getText();
        // "120" has no decimal point, so the span runs to its full length, 3.
        assertEquals(3, text.getSpanEnd(enlarged(screen)));
    }
}
