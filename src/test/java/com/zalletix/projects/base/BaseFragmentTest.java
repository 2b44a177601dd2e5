package com.zalletix.projects.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zalletix.projects.ui.adapter.TabFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /** Records the lazy-visibility hooks in the order they run. */
    private static final int CONTENT_ID = View.generateViewId();

    public static class HookFragment extends BaseFragment {
        final List<String> hooks = new ArrayList<>();

        @Override public View createContentView() {
            FrameLayout content = new FrameLayout(context);
            content.setId(CONTENT_ID);
            return content;
        }
        @Override public void initView() { }
        @Override public void onFirstUserVisible() { hooks.add("firstVisible"); }
        @Override public void onUserVisible() { hooks.add("visible"); }
        @Override public void onFirstUserInvisible() { hooks.add("firstInvisible"); }
        @Override public void onUserInvisible() { hooks.add("invisible"); }
    }

    private final ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    private final FragmentActivity activity = controller.get();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void viewPagerPagesGetFirstVisibleOnlyWhenSelectedThenAlternate() {
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        HookFragment first = new HookFragment();
        HookFragment second = new HookFragment();
        List<Fragment> pages = Arrays.<Fragment>asList(first, second);
        pager.setAdapter(new TabFragmentPagerAdapter(activity.getSupportFragmentManager(), pages, new String[]{"a", "b"}));
        idle();
        // The neighbour page is built (offscreen) but has not been seen.
        assertTrue(second.isResumed());
        assertEquals(Arrays.asList("firstVisible"), first.hooks);
        assertEquals(Arrays.asList(), second.hooks);

        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        assertEquals(Arrays.asList("firstVisible", "firstInvisible", "visible"), first.hooks);
        assertEquals(Arrays.asList("firstVisible", "firstInvisible"), second.hooks);

        // Leaving the screen hides the current page only.
        controller.pause();
        assertEquals("invisible", first.hooks.get(3));
        assertEquals(2, second.hooks.size());
    }

    @Test
    public void hideAndShowDriveTheHooksOfTheFragmentAndItsChildren() {
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        HookFragment parent = new HookFragment();
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), parent).commitNow();
        HookFragment child = new HookFragment();
        parent.getChildFragmentManager().beginTransaction().add(CONTENT_ID, child).commitNow();

        activity.getSupportFragmentManager().beginTransaction().hide(parent).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(parent).commitNow();
        activity.getSupportFragmentManager().beginTransaction().hide(parent).commitNow();

        List<String> expected = Arrays.asList("firstVisible", "firstInvisible", "visible", "invisible");
        assertEquals(expected, parent.hooks);
        assertEquals(expected, child.hooks);
    }

    @Test
    public void retryButtonOfTheErrorPageCallsTheListenerAndShowsLoadingAgain() {
        HookFragment fragment = new HookFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final int[] retries = {0};
        fragment.showLoadResult(LoadingPage.LoadResult.error, new LoadingPage.OnRetryListener() {
            @Override
            public void onRetry() {
                retries[0]++;
            }
        });
        Button retry = findButton((ViewGroup) fragment.getView());
        assertTrue(retry.isShown());

        retry.performClick();

        assertEquals(1, retries[0]);
        assertTrue(!retry.isShown());
        View content = fragment.getView().findViewById(CONTENT_ID);
        assertEquals(View.INVISIBLE, content.getVisibility());
        fragment.showLoadResult(LoadingPage.LoadResult.success);
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    private static Button findButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) return (Button) child;
            if (child instanceof ViewGroup && findButton((ViewGroup) child) != null) return findButton((ViewGroup) child);
        }
        return null;
    }
}
