/*
 * Opens the web page screen the way the app does, through CommonUtils.openWebPage from a plain
 * activity, then builds the screen from the intent that call started. One test checks the
 * WebViewClient's request interception, the other walks the back button through a pushed history.
 */
package com.zalletix.projects.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The app's web page screen, opened as the me tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterWebViewActivityTest {
    private static final String PAGE = "http://h5.m.taobao.com/awp/mtb/olist.htm";

    private PersonalCenterWebViewActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.openWebPage(from, "我的订单", null, PAGE);
        // Replaying the captured started intent keeps its extras exactly as openWebPage set them,
        // including the null third argument.
        return Robolectric.buildActivity(PersonalCenterWebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void blockedUrlsGetAnEmptyResponseOthersLoadNormally() {
        PersonalCenterWebViewActivity web = open();
        ShadowWebView shadow = shadowOf(web.webView);
        // Matching ignores case: the host list holds doubleclick.net.
        WebResourceResponse blocked = shadow.getWebViewClient().shouldInterceptRequest(web.webView, "https://AD.DoubleClick.net/ad.js");
        // A blocked URL gets a response object whose data is null, while an allowed URL gets null
        // itself and so loads normally.
        assertNull(blocked.getData());
        assertNull(shadow.getWebViewClient().shouldInterceptRequest(web.webView, PAGE));
    }

    @Test
    public void backWalksTheHistoryFirstThenClosesTheScreen() {
        PersonalCenterWebViewActivity web = open();
        WebView view = web.webView;
        // The page, then a link followed from it.
        shadowOf(view).pushEntryToHistory(PAGE);
        shadowOf(view).pushEntryToHistory("http://h5.m.taobao.com/awp/mtb/detail.htm");

        web.findViewById(R.id.top_back).performClick();
        // While the shadow's history has an entry to return to, the tap goes back once and leaves
        // the screen open.
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());

        web.findViewById(R.id.top_back).performClick();
        // With the history walked back, the same tap closes the screen instead.
        assertTrue(web.isFinishing());
    }
}
