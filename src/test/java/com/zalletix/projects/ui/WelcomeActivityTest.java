/*
 * Checks the splash screen's two ways to the main screen: letting its countdown run out with
 * storage read permission already granted, and tapping the countdown area, which asks for the
 * permission and moves on even when it is denied. Time is advanced on the main looper, and each
 * path must start MainActivity exactly once and finish the splash.
 */
package com.zalletix.projects.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.zalletix.projects.a6518.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The splash leads to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void countdownLeadsToMainScreenWhenStorageIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Nothing has started after three seconds, so the countdown runs longer than that; one
        // more second is enough for it to end.
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertMainScreenStarted(welcome);
    }

    @Test
    public void tapSkipsAndDeniedPermissionStillLeadsOn() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        welcome.findViewById(R.id.linearLayout_time).performClick();
        // The permission is not granted in this test, so the tap requests it; the request is
        // captured so its result can be fed back by hand.
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Taking this intent off the queue leaves the main screen's intent next for
        // assertMainScreenStarted.
        shadowOf(welcome).getNextStartedActivity(); // the system's permission dialog
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertMainScreenStarted(welcome);
        // The countdown was cancelled by the tap, so it does not lead on a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }

    private static void assertMainScreenStarted(WelcomeActivity welcome) {
        // getNextStartedActivity consumes the intent, so a later call sees only activities started
        // afterwards.
        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
