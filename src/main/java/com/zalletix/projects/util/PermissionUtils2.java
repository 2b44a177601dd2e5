/*
 * requestPermission keeps the callback and the rationale in static fields until the matching
 * result arrives. Only one request can be pending, so a second call before the answer replaces the
 * first callback, and that first callback never runs.
 */
package com.zalletix.projects.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests runtime permissions. A request runs its callback once the user has
 * answered, granted or not; after a denial the rationale is shown as a toast first. The activity
 * that asked must pass its onRequestPermissionsResult on to onRequestPermissionsResult here.
 */
public class PermissionUtils2 {

    /**
     * Results with any other request code are ignored, so the activity can forward all of its
     * results here.
     */
    private static final int REQUEST_CODE = 1001;
    private static PermissionCallback pendingCallback;
    private static String pendingRationale;

    public enum PermissionEnum {
        READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE);

        final String permission;

        PermissionEnum(String permission) {
            this.permission = permission;
        }
    }

    public interface PermissionCallback {
        void onComplete();
    }

    public static class PermissionChecker {
        /**
         * Checks any enum permission without asking for it; requestPermission always asks for
         * READ_EXTERNAL_STORAGE.
         */
        public static boolean isGranted(Context context, PermissionEnum permission) {
            return ContextCompat.checkSelfPermission(context, permission.permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /** Asks for the storage permission; callback runs from onRequestPermissionsResult. */
    public static void requestPermission(Activity activity, String rationale, PermissionCallback callback) {
        pendingCallback = callback;
        pendingRationale = rationale;
        ActivityCompat.requestPermissions(activity,
                new String[]{PermissionEnum.READ_EXTERNAL_STORAGE.permission}, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingCallback == null) return;
        PermissionCallback callback = pendingCallback;
        // Cleared before the callback runs, so a repeated result for the same request does
        // nothing.
        pendingCallback = null;
        // An empty result array, from an interrupted request, counts as a denial. Only the first
        // result is checked, because only one permission is requested.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast(pendingRationale);
        }
        callback.onComplete();
    }
}
