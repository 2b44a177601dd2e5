/*
 * Drives the main activity's bottom tabs with the class-wide API server rule running, clicking
 * through a fixed tab order and, after each click, checking the fragment manager by the tags
 * "tab0" to "tab4". TABS and FRAGMENTS are parallel arrays, so index i pairs a tab view id with
 * the fragment class expected under tag "tab"+i. The final count shows that revisiting a tab
 * reuses its fragment instead of adding another.
 */
package com.zalletix.projects.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.zalletix.projects.ApiServerRule;
import com.zalletix.projects.a6518.R;
import com.zalletix.projects.ui.fragment.ClassifyFragment;
import com.zalletix.projects.ui.fragment.CouponViewPagerFragment;
import com.zalletix.projects.ui.fragment.HomeViewPagerFragment;
import com.zalletix.projects.ui.fragment.PostageFragment;
import com.zalletix.projects.ui.fragment.UserCenterFragment;
import com.zalletix.projects.util.PreferenceUtil;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's five tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @ClassRule
    public static final ApiServerRule SERVER = new ApiServerRule();

    /**
     * Order matters: index i must match FRAGMENTS[i] and the tag suffix, so reordering one array
     * without the other breaks every check.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_postage, R.id.tab_coupon, R.id.tab_classify, R.id.tab_me};
    private static final Class<?>[] FRAGMENTS = {HomeViewPagerFragment.class, PostageFragment.class,
            CouponViewPagerFragment.class, ClassifyFragment.class, UserCenterFragment.class};

    @Test
    public void switchesBetweenItsFiveTabsShowingOneFragmentEach() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup alone must already have stored the navigation labels in preferences; the empty
        // default makes a missing key fail the comparison instead of throwing.
        assertEquals("9.9包邮", PreferenceUtil.getString(main, "NAVIGATION1", ""));
        assertEquals("我的", PreferenceUtil.getString(main, "NAVIGATION4", ""));

        // Visits tabs 1 to 4, returns to 0, then repeats 4, so both first-time adds and re-shows
        // of an existing fragment are exercised.
        for (int tab : new int[]{1, 2, 3, 4, 0, 4}) {
            main.findViewById(TABS[tab]).performClick();
            // Idling the main looper for 500 ms lets the fragment transaction commit and posted
            // work run before the manager is inspected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (int i = 0; i < TABS.length; i++) {
                Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (i == tab) {
                    assertTrue(FRAGMENTS[i].isInstance(fragment));
                    assertFalse(fragment.isHidden());
                } else if (fragment != null) {
                    assertTrue(fragment.isHidden());
                }
            }
        }
        // Revisited tabs were shown again, not added again: one fragment per tab.
        int tabFragments = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Other fragments may live in the manager, so only "tab" tags are counted; six clicks
            // over five tabs giving 5 means no tab was added twice.
            if (fragment.getTag() != null && fragment.getTag().startsWith("tab")) tabFragments++;
        }
        assertEquals(5, tabFragments);
    }
}
