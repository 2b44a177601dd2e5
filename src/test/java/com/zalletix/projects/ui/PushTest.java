/*
 * Simulates the push library's "notification opened" broadcast and follows what it triggers:
 * MyReceiver parses the extra JSON into the static pushId and pushParams and starts MainActivity
 * in a new task, whose home page then opens a grid item as a BrandSessionFragmentActivity listing
 * items filtered by the pushed params. The static fields carry the push from the receiver to the
 * screens and are cleared once used. The second test checks that HomeFragment.openDelayedItem
 * starts nothing while the home grid is empty.
 */
package com.zalletix.projects.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.zalletix.projects.ApiServerRule;
import com.zalletix.projects.a6518.R;
import com.zalletix.projects.jpush.MyReceiver;
import com.zalletix.projects.ui.fragment.DefaultFragment;
import com.zalletix.projects.ui.fragment.HomeFragment;
import com.zalletix.projects.util.ApiClient;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An opened push notification leads to the pushed, filtered list. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @ClassRule
    public static final ApiServerRule SERVER = new ApiServerRule();

    @Test
    public void openedNotificationShowsThePushedFilteredListInOneBrandScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.addCategory("com.zalletix.projects.a6518");
        opened.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "夏季专场");
        opened.putExtra("cn.jpush.android.ALERT", "专场好货低至五折");
        // The EXTRA JSON carries an id and a list of parameter maps; MyReceiver exposes them as
        // pushId and pushParams.
        opened.putExtra("cn.jpush.android.EXTRA", "{\"id\":\"7\",\"params\":[{\"min_price\":\"100\"}]}");
        app.sendBroadcast(opened);
        // The broadcast is delivered through the main looper, so it must be idled before the
        // receiver's effects can be checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("7", MyReceiver.pushId);
        assertEquals("100", MyReceiver.pushParams.get(0).get("min_price"));
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // Starting an activity from a receiver's context, which has no task of its own, needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Home loads, then opens its second grid item as the pushed list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        // Home's data arrives from the API server off the main thread; waitFor repeatedly idles
        // the looper 100 ms at a time until the home fragment starts an activity.
        ApiServerRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next.set(shadowOf(main).getNextStartedActivity());
            return next.get() != null;
        });
        assertEquals(BrandSessionFragmentActivity.class.getName(), next.get().getComponent().getClassName());
        // Only the first home page opens it: no other list screen follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second started activity here would mean the push was acted on twice.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The expected item id is read from the grid HomeFragment filled, at index 1, the second
        // grid item the push opened.
        String itemId = HomeFragment.gridItems.get(1).itemId;

        BrandSessionFragmentActivity brand = Robolectric.buildActivity(BrandSessionFragmentActivity.class, next.get()).setup().get();
        Fragment list = brand.getSupportFragmentManager().findFragmentById(R.id.framLayout);
        assertTrue(list instanceof DefaultFragment);
        List<String> shown = ItemRoutingTest.awaitShown(list);

        HashMap<String, Object> filtered = new HashMap<>();
        filtered.put("item_id", itemId);
        filtered.put("order", "desc");
        filtered.put("min_price", "100");
        // The expected list is fetched directly with item_id, order desc and the pushed min_price
        // of 100, so the check does not rest on fixed data.
        List<String> expected = ItemRoutingTest.numIds(ApiClient.getService().getCommodityByFilter(filtered).execute().body().items);
        assertEquals(expected, shown);
        filtered.remove("min_price");
        // Dropping min_price must change the result, proving the pushed filter took part and not
        // just the item id.
        assertNotEquals(ItemRoutingTest.numIds(ApiClient.getService().getCommodityByFilter(filtered).execute().body().items), shown);
        // The push is used once: its filters are cleared.
        assertNull(MyReceiver.pushParams);
    }

    @Test
    public void aPushedGridItemIsNotOpenedBeforeTheHomeGridHoldsIt() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeFragment.gridItems.clear();
        // With the grid cleared, index 1 does not exist; after a second of looper time no activity
        // may have been started.
        HomeFragment.openDelayedItem(home, 1, "7", "夏季专场");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
