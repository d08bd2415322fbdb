/*
 * Robolectric tests of how SplashAdActivity starts. It asks for two permissions, and
 * launchAndAnswer gives one answer for both. When they are granted, the ad SDK starts, one splash
 * ad fills the container with a counting skip button, and the activity then starts MainActivity
 * and finishes. When they are refused, it opens this app's settings page and finishes.
 */
package com.velvono.sudoku.mz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.meizu.ads.AdSDK;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @After
    public void tearDown() {
        // AdSDK keeps static state such as initialized, and onAppExit runs after every test so
        // that state does not carry into the next one.
        AdSDK.onAppExit();
    }

    private SplashAdActivity launchAndAnswer(int answer) {
        ActivityController<SplashAdActivity> controller = Robolectric.buildActivity(SplashAdActivity.class).setup();
        SplashAdActivity activity = controller.get();
        // By the end of setup, the activity must already have requested both permissions.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Only a grant is also made in the shadow application, so the activity's own
            // permission checks match the result codes.
            shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        }
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{answer, answer});
        return activity;
    }

    @Test
    public void grantedPermissionsRunTheSplashIntoTheMainScreen() {
        SplashAdActivity activity = launchAndAnswer(PackageManager.PERMISSION_GRANTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdSDK.initialized);
        assertEquals(1, activity.adContainer.getChildCount());
        // Right after the idle the label reads 跳过 | 5. Ten simulated seconds later it reads 跳过 |
        // 1, so the count stops at 1, and MainActivity has been started by then.
        assertEquals("跳过 | 5", activity.skipButton.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("跳过 | 1", activity.skipButton.getText().toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipClosesTheSplashEarly() {
        SplashAdActivity activity = launchAndAnswer(PackageManager.PERMISSION_GRANTED);
        shadowOf(Looper.getMainLooper()).idle();
        // The click starts MainActivity without any idling, so skipping is handled at once.
        activity.skipButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionsOpenTheAppSettings() {
        SplashAdActivity activity = launchAndAnswer(PackageManager.PERMISSION_DENIED);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The refusal opens this app's details settings page, with "package:" plus the package
        // name as its data.
        assertEquals("package:" + activity.getPackageName(), next.getDataString());
        assertTrue(activity.isFinishing());
    }
}
