/*
 * Holds a version, its release text and a download URL, and shows a dialog for either the current
 * version or a new one. Only the update button of the new-version dialog starts download. download
 * queues the file with DownloadManager, and a receiver on the application context waits for that
 * download's completion broadcast before it launches the package installer.
 */
package com.zalletix.projects.util;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * Version dialogs: a new version with an update action, and the current version. Updating downloads
 * updateUrl with DownloadManager to the public downloads folder as "TaokeApp.apk" (the file the
 * splash removes) and offers it for install once the download completes.
 */
public class UpdateDialog {
    private static final String APK_NAME = "TaokeApp.apk";

    /**
     * Used to build the dialogs, so it must be able to show a window, such as an activity.
     */
    private final Context context;
    private final String version;
    private final String updateInfo;
    private final String updateUrl;

    public UpdateDialog(Context context, String version, String updateInfo, String updateUrl) {
        this.context = context;
        this.version = version;
        this.updateInfo = updateInfo;
        this.updateUrl = updateUrl;
    }

    /** "1.2.1" -> "121": the digits of the version; "0" when there are none (also for null). */
    public static String toVersionNumber(String version) {
        // Every non-digit is dropped: "v2.10.3" gives "2103", and "beta" gives "0".
        String digits = version == null ? "" : version.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? "0" : digits;
    }

    /**
     * With cancelable false, back presses and taps outside the dialog do not close it; the buttons
     * still do.
     */
    public void showNewVersion(boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + version)
                .setMessage(updateInfo)
                .setCancelable(cancelable)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    public void showCurrentVersion(boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle("当前版本 " + version)
                .setMessage(updateInfo)
                .setCancelable(cancelable)
                .setPositiveButton("确定", null)
                .show();
    }

    private void download() {
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateUrl));
        // Saves to the public downloads folder, the same place CommonUtils.removeFile deletes
        // from.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The id returned here is the only way to tell this download's completion broadcast apart
        // from those of other downloads.
        final long id = manager.enqueue(request);
        // The receiver is registered on the application context, so it keeps working after the
        // activity that showed the dialog goes away.
        final Context appContext = context.getApplicationContext();
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Broadcasts for other downloads, or broadcasts without an id extra (read as -1),
                // are ignored and keep the receiver registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return;
                // Unregistering on the first match means the install is offered only once.
                appContext.unregisterReceiver(this);
                Uri apk = manager.getUriForDownloadedFile(id);
                // A null URI, meaning no file for a failed download, ends here without an install
                // prompt.
                if (apk == null) return;
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                // NEW_TASK is needed to start an activity from a non-activity context, and the
                // read grant lets the installer open the content URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                appContext.startActivity(install);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
