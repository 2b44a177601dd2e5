/*
 * Walks the launch path end to end and prints what the home screen shows; it asserts nothing.
 * WelcomeActivity is built from the launcher intent, its splash timer and permission request are
 * driven by hand, and the intent the splash starts is then built into MainActivity. After the home
 * list holds a header plus at least one item, the code prints the bottom tab labels, the category
 * titles, the banner page count and up to four list items. The texts are collected by a recursive
 * walk over visible TextViews.
 */
package com.zalletix.projects;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zalletix.projects.a6518.R;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.ui.WelcomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app under Robolectric (the host here) against the API stand-in: the launcher intent
 * opens WelcomeActivity, the splash counts down and asks for storage (answered "allow" here), and
 * MainActivity opens; then it prints what the home screen shows. Not a test (no *Test name): run
 * it with mvn -B -o test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * The rule sets api.base.url before MainActivity builds its client.
     */
    @ClassRule
    public static final ApiServerRule SERVER = new ApiServerRule();

    @Test
    public void start() {
        // The intent is only handed to the activity as its intent; the class built is always
        // WelcomeActivity, whatever component the intent names.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // Advances the main looper clock by 4 s and no real time, so the splash countdown's
        // delayed messages run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        // Null when no permission was asked. Otherwise the request is answered as granted so the
        // splash can continue.
        if (request != null) {
            welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // Takes the intent the splash started. A null here, when nothing was started, throws at
        // getComponent.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        System.out.println("Splash led to: " + next.getComponent().getShortClassName());

        // Reuses the splash's intent, so MainActivity receives whatever extras the splash put in
        // it.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tabs);
        SmartTabLayout categories = (SmartTabLayout) main.findViewById(R.id.viewpagertab);
        // The banner is taken as the first child of the sticky layout's top view, so this relies
        // on the layout keeping the ViewPager first.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.id_stickynavlayout_topview)).getChildAt(0);
        ApiServerRule.waitFor(() -> {
            // Looked up again on every poll because the list may not exist until the home fragment
            // has inflated. Two items means the header row plus at least one commodity.
            PullRefreshRecyclerview list = (PullRefreshRecyclerview) main.findViewById(R.id.PullRefreshRecyclerview);
            return list != null && list.getRefreshableView().getAdapter().getItemCount() >= 2;
        });
        RecyclerView firstPage = ((PullRefreshRecyclerview) main.findViewById(R.id.PullRefreshRecyclerview)).getRefreshableView();

        System.out.println("Bottom tabs: " + texts(tabs));
        // The tab views sit inside SmartTabLayout's first child, so the texts collected there are
        // the category titles.
        System.out.println("Home categories: " + texts((ViewGroup) categories.getChildAt(0)));
        // Prints 0 while the banner has no adapter yet.
        System.out.println("Banner images: " + (banner.getAdapter() == null ? 0 : banner.getAdapter().getCount()));
        System.out.println("First commodities:");
        // Position 0 is the page's header (grids and insert row); each item is bound as the list would show it.
        RecyclerView.Adapter adapter = firstPage.getAdapter();
        // Runs from position 1 to min(5, count) − 1, so at most four items print. With count 2,
        // only position 1 prints.
        for (int position = 1; position < Math.min(5, adapter.getItemCount()); position++) {
            // The holder is created and bound directly instead of read from the RecyclerView, so
            // items print even if they were never laid out on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(firstPage, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            System.out.println("  " + texts((ViewGroup) holder.itemView));
        }
    }

    /**
     * Walks the tree depth-first. Visible TextViews, including RadioButtons, add their text. Every
     * ViewGroup is searched whatever its visibility, so a visible TextView inside a hidden group
     * is still listed.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                texts.addAll(texts((ViewGroup) child));
            }
        }
        return texts;
    }
}
