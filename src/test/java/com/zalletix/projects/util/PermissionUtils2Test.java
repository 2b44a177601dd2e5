package com.zalletix.projects.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtils2Test {

    @Test
    public void aDenialStillCompletesOnceAndShowsTheRationale() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertFalse(PermissionUtils2.PermissionChecker.isGranted(activity, PermissionUtils2.PermissionEnum.READ_EXTERNAL_STORAGE));
        final int[] completed = {0};
        PermissionUtils2.requestPermission(activity, "needed for updates", new PermissionUtils2.PermissionCallback() {
            @Override
            public void onComplete() {
                completed[0]++;
            }
        });
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(0, completed[0]);

        int[] denied = {PackageManager.PERMISSION_DENIED};
        // The activity and a fragment may both forward the same answer.
        PermissionUtils2.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        PermissionUtils2.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);

        assertEquals(1, completed[0]);
        assertEquals("needed for updates", ShadowToast.getTextOfLatestToast());
    }
}
