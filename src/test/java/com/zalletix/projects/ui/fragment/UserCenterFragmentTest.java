/*
 * Opens MainActivity's me tab under Robolectric and checks what each entry does. The orders button
 * and the first two list rows start screens that open web pages, row 2 shares through an installed
 * app and counts the shares, row 3 empties the cache directory, and row 4 shows the version
 * dialogs. openMeTab must run first: it waits for the home tab's data, so the share URL in
 * HomeViewPagerFragment.rotateModel and the version preferences exist, and then selects tab4.
 * tapRow clicks a list row by position, and shareOnQq chains the share steps used by two tests.
 */
package com.zalletix.projects.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalletix.projects.ApiServerRule;
import com.zalletix.projects.a6518.R;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.ui.MyCollectActivity;
import com.zalletix.projects.ui.MyFootPrintActivity;
import com.zalletix.projects.ui.PersonalCenterWebViewActivity;
import com.zalletix.projects.util.PreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The me tab of the main screen, each row doing its job. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
    @ClassRule
    public static final ApiServerRule SERVER = new ApiServerRule();

    /**
     * Kept so shareOnQq can pause and resume the activity, as when the user comes back from the
     * sharing app.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private UserCenterFragment me;

    /** Opens the app's main screen, lets home load the stand-in's data, then selects the me tab. */
    private void openMeTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The home tab stores the server's user version 100 ms after its data arrived.
        ApiServerRule.waitFor(() -> !PreferenceUtil.getString(main, "version_user", "").isEmpty());
        main.findViewById(R.id.tab_me).performClick();
        ApiServerRule.idle();
        me = (UserCenterFragment) main.getSupportFragmentManager().findFragmentByTag("tab4");
    }

    private void tapRow(int position) {
        ListView list = me.gerenzhongxin_listView;
        // The row view comes from the adapter's getView, so the click listener gets a real row;
        // position and id are both the row index.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ApiServerRule.idle();
    }

    @Test
    public void myOrdersLoadsTheShopOrderPageInTheWebScreen() {
        openMeTab();
        me.rb_my_order.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The started intent is used to build a real PersonalCenterWebViewActivity, so the test
        // checks the URL the web view loads and the title it shows, not only the intent's extras.
        PersonalCenterWebViewActivity web = Robolectric.buildActivity(PersonalCenterWebViewActivity.class, intent).setup().get();
        assertEquals("http://h5.m.taobao.com/awp/mtb/olist.htm", shadowOf((WebView) web.findViewById(R.id.WebView_Coupon)).getLastLoadedUrl());
        assertEquals("我的订单", ((TextView) web.findViewById(R.id.webview_title)).getText().toString());
    }

    @Test
    public void favouritesAndFootprintOpenTheirShopPagesInTheWebScreen() {
        openMeTab();
        // Rows 0 and 1 map by index to these screens and pages; each screen must start the web
        // screen with the page in couponUrl and then finish.
        Class<?>[] screens = {MyCollectActivity.class, MyFootPrintActivity.class};
        String[] urls = {"http://h5.m.taobao.com/fav/index.htm", "http://h5.m.taobao.com/footprint/homev2.html"};
        for (int row = 0; row < 2; row++) {
            tapRow(row);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[row].getName(), intent.getComponent().getClassName());
            // asSubclass gives buildActivity a Class of Activity; setup runs the screen's
            // lifecycle, during which it starts the web screen.
            android.app.Activity screen = Robolectric.buildActivity(screens[row].asSubclass(android.app.Activity.class), intent).setup().get();
            Intent page = shadowOf(screen).getNextStartedActivity();
            assertEquals(PersonalCenterWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[row], page.getStringExtra("couponUrl"));
            assertTrue(screen.isFinishing());
        }
    }

    /** Taps QQ in the share dialog (QQ installed), returns to the app, and gives the started share intent. */
    private Intent shareOnQq() {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing a package with this name makes that app available as a share channel; the
        // share intent must target it.
        shadowOf(main.getPackageManager()).installPackage(qq);
        tapRow(2);
        ShareDialogFragment dialog = (ShareDialogFragment) main.getFragmentManager().findFragmentByTag("shareDialogFragment");
        GridView channels = dialog.getView().findViewById(R.id.gv_share);
        channels.performItemClick(null, 0, 0);
        Intent share = shadowOf(main).getNextStartedActivity();
        // Pausing and then resuming stands for the return from the sharing app; the share count in
        // at_present is checked only after this return.
        controller.pause().resume();
        ApiServerRule.idle();
        return share;
    }

    @Test
    public void shareDialogSendsTheShareLinkAndCountsTheShare() {
        openMeTab();
        Intent share = shareOnQq();
        assertEquals("com.tencent.mobileqq", share.getComponent().getPackageName());
        // The shared text must end with a newline followed by rotateModel.shareUrl.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + HomeViewPagerFragment.rotateModel.shareUrl));
        // With no stored count, one share stores "1".
        assertEquals("1", PreferenceUtil.getString(main, "at_present", ""));
    }

    @Test
    public void shareCountStopsAtThree() {
        openMeTab();
        // Starting from 3, another share must leave the count at 3, so the counter is capped
        // there.
        PreferenceUtil.putString(main, "at_present", "3");
        shareOnQq();
        assertEquals("3", PreferenceUtil.getString(main, "at_present", ""));
    }

    @Test
    public void clearCacheEmptiesTheCacheDirectory() throws Exception {
        openMeTab();
        File cached = new File(main.getCacheDir(), "image.cache");
        // createNewFile returns false when the file already exists, so this also proves the cache
        // directory began without it.
        assertTrue(cached.createNewFile());
        tapRow(3);
        assertFalse(cached.exists());
        // The latest toast must be the cache-cleared message.
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionUpdateOffersTheServerVersionWithItsUpdateInfo() {
        openMeTab();
        // A stored baseline below the stand-in's latest version 1.1.
        PreferenceUtil.putString(main, "my_versions", "1.0");
        // Dialogs shown earlier, such as those from opening the app, are counted so that only the
        // two dialogs from this tap are compared.
        int before = ShadowDialog.getShownDialogs().size();
        tapRow(4);
        // Copied into a new list, since subList is a view backed by Robolectric's list of shown
        // dialogs.
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size()));
        assertEquals(2, shown.size());
        assertEquals("发现新版本 1.1", shadowOf((AlertDialog) shown.get(0)).getTitle().toString());
        // The update offer's message is the served updateInfo from rotateModel.
        assertEquals(HomeViewPagerFragment.rotateModel.updateInfo, shadowOf((AlertDialog) shown.get(0)).getMessage().toString());
        assertEquals("当前版本 1.0", shadowOf((AlertDialog) shown.get(1)).getTitle().toString());
    }
}
