/*
 * Robolectric tests of MainActivity. The first test checks what creation sets up: the game page
 * loads in a JavaScript-enabled WebView, the bridge is registered as _airGameNative and wired to
 * the game_ad frame, and the plugin facade and offline game SDK start. It then checks that pause,
 * resume and destroy reach the WebView and the ad SDK. The second test checks when the privacy
 * popup appears and that agreeing is remembered by later activities.
 */
package com.velvono.sudoku.mz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.meizu.ads.AdSDK;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import app.game.sdk.offline.api.OfflineGameSdk;
import app.proxy.PluginFacade;
import privacy.AdGate;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenLoadsTheGameWithTheBridgeAndStartsTheSdk() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.sudoku_webview);
        ShadowWebView web = shadowOf(webView);
        assertEquals("http://app.meizu.com/games/public/detail?package_name=com.velvono.sudoku.mz", web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertSame(activity.bridge, web.getJavascriptInterface("_airGameNative"));
        assertSame(activity.findViewById(R.id.game_ad), activity.bridge.container);
        assertEquals("sudoku", activity.bridge.getGameId());
        assertNotNull(PluginFacade.delegate);
        assertEquals("YOUR_APP_ID", OfflineGameSdk.getAppId());
        assertNotNull(OfflineGameSdk.getService());

        controller.pause();
        assertTrue(web.wasOnPauseCalled());
        controller.resume();
        assertTrue(web.wasOnResumeCalled());
        // Set by hand so that the assert after destroy shows it is destroying the activity that
        // clears the flag.
        AdSDK.initialized = true;
        controller.destroy();
        assertFalse(AdSDK.initialized);
    }

    @Test
    public void privacyPromptShowsAfterTenSecondsUntilAgreed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(AdGate.isPrivacyAgreed(activity));
        // No popup after nine seconds, but one after the tenth second. This pins the delay to more
        // than 9 and at most 10 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(null, shadowOf(activity.getApplication()).getLatestPopupWindow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow prompt = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(prompt.isShowing());

        // Clicking the view with this id must close the prompt and store agreed=true in the
        // privacy data.
        prompt.getContentView().findViewById(2131165235).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(AdGate.loadPrivacy(activity).optBoolean("agreed"));

        // A second MainActivity, built after agreeing. Eleven seconds later the latest popup is
        // still the first one, so this activity showed no new prompt.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertSame(prompt, shadowOf(activity.getApplication()).getLatestPopupWindow());
    }
}
