/*
 * Walks the whole launch in Robolectric. The splash activity gets both permissions granted, the
 * main looper runs seven simulated seconds of the splash, and the intent the splash starts is used
 * to build MainActivity. Nothing is asserted. It prints the skip label, the finishing state, the
 * loaded URL, the JavaScript bridge class with its game id and the ad frame's child count as a
 * readable trace.
 */
package com.velvono.sudoku.mz;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The launcher's part: starts the app, grants its permissions, runs the splash and shows the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() {
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Granted in the shadow application first, so a permission check made while handling the
        // result agrees with the GRANTED codes passed below.
        shadowOf(splash.getApplication()).grantPermissions(permissions);
        splash.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // If the splash has not started another activity within these seven seconds, next is null
        // and the printing below fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        System.out.println("splash: " + splash.skipButton.getText() + ", finishing: " + splash.isFinishing());

        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowWebView web = shadowOf((WebView) main.findViewById(R.id.sudoku_webview));
        FrameLayout adFrame = main.findViewById(R.id.game_ad);
        System.out.println("main screen: " + next.getComponent().getShortClassName());
        System.out.println("page loaded: " + web.getLastLoadedUrl());
        System.out.println("bridge _airGameNative: " + web.getJavascriptInterface("_airGameNative").getClass().getName()
                + ", game id " + main.bridge.getGameId());
        System.out.println("ad frame: " + adFrame.getClass().getSimpleName() + " with " + adFrame.getChildCount() + " ads");
    }
}
