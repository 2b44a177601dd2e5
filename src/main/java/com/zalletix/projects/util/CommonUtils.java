/*
 * Static helpers used across the screens: unit conversion, connectivity and double-tap checks,
 * price text, sharing and clipboard actions, opening web pages, a host block list, and removal of
 * a downloaded file. Only isFastClick keeps state, the time of the last tap, which every caller in
 * the process shares.
 */
package com.zalletix.projects.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;

import com.zalletix.projects.a6518.R;
import com.zalletix.projects.ui.PersonalCenterWebViewActivity;

import java.io.File;
import java.text.DecimalFormat;

/** Small helpers shared by the screens. */
public class CommonUtils {

    /** Taps closer together than this count as one. */
    private static final long FAST_CLICK_MS = 1000;
    /**
     * Shared by all screens, so a tap on one screen can make a tap on another screen count as
     * fast.
     */
    private static long lastClickTime;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 3 dp at density
        // 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no active network the result is null, which is reported as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the previous tap was less than a second ago; the first tap never is. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // The time is stored even when the tap is fast, so the window restarts at every tap. Taps
        // at 5000, 5600 and 6200 ms make the last two fast, while a next tap at 7300 is not fast,
        // since it comes 1100 ms later. A stored 0 means no tap has happened yet.
        boolean fast = lastClickTime != 0 && now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    /** At most two decimals, no trailing zeros: 29.9 gives "29.9", 10.0 gives "10". */
    public static String formatPrice(double price) {
        // DecimalFormat rounds half-even and uses the default locale's decimal separator, so 0.125
        // gives "0.12".
        return new DecimalFormat("0.##").format(price);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** appName is one of the share targets "QQ", "微信" (WeChat), "微博" (Weibo). */
    public static boolean isAppInstalled(Context context, String appName) {
        String packageName;
        // Only the three known share names map to a package; any other name returns false without
        // a lookup.
        if ("QQ".equals(appName)) {
            packageName = "com.tencent.mobileqq";
        } else if ("微信".equals(appName)) {
            packageName = "com.tencent.mm";
        } else if ("微博".equals(appName)) {
            packageName = "com.sina.weibo";
        } else {
            return false;
        }
        try {
            // Absence is detected by the NameNotFoundException. On Android 11 and later the
            // package must also be visible to this app, or it reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Sends text to one app, to its given activity when activityName is not null. */
    public static void shareText(Context context, String packageName, String activityName, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // An activity name targets that exact screen. Without one, the system picks among the
        // package's activities that accept a text/plain ACTION_SEND. If nothing matches,
        // startActivity throws ActivityNotFoundException to the caller.
        if (activityName != null) {
            intent.setClassName(packageName, activityName);
        } else {
            intent.setPackage(packageName);
        }
        context.startActivity(intent);
    }

    /** WeChat's launcher screen takes no text: the text is copied for pasting and WeChat opened. */
    public static void shareToWeChat(Context context, String packageName, String activityName, String text) {
        // Copied first, so the text is already on the clipboard, and the copied toast is shown,
        // before the app comes to the front.
        copyText(context, text);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(packageName, activityName);
        context.startActivity(intent);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtils.showToast(context.getString(R.string.copied));
    }

    /** Offers the system share chooser with the title and the link (numId is not sent). */
    public static void shareProduct(Context context, String title, String url, String numId) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Both the subject and the text start with the title, and the chooser is titled with it as
        // well.
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        context.startActivity(Intent.createChooser(intent, title));
    }

    /** Opens url in PersonalCenterWebViewActivity; a non-empty order is loaded as an order page. */
    public static void openWebPage(Context context, String title, String order, String url) {
        Intent intent = new Intent(context, PersonalCenterWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("order", order);
        // The URL is sent under the key couponUrl, not url.
        intent.putExtra("couponUrl", url);
        context.startActivity(intent);
    }

    /** True when the url's host is one of R.array.blocked_hosts or a subdomain of one. */
    public static boolean isBlockedUrl(Context context, String url) {
        String host = Uri.parse(url).getHost();
        // A URL with no host, such as a relative path, is never blocked.
        if (host == null) return false;
        for (String blocked : context.getResources().getStringArray(R.array.blocked_hosts)) {
            // The dot makes suffix matches fall on label boundaries: with a.example blocked,
            // x.a.example matches but ba.example does not.
            if (host.equals(blocked) || host.endsWith("." + blocked)) return true;
        }
        return false;
    }

    /** Deletes fileName from the public downloads directory, where UpdateDialog downloads. */
    public static void removeFile(String fileName) {
        // The result of delete is ignored, so a missing file is not an error. Passing
        // UpdateDialog's file name removes its downloaded package.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).delete();
    }
}
