/*
 * Robolectric tests of the Sigmob and Toutiao splash adapters. Each test loads an ad into a real
 * activity's FrameLayout, shows it, and then clicks or closes it. It then checks the callbacks a
 * Recorder collected, the event codes EventReporter logged and the adapter's status field. Work
 * the adapters post to the main looper runs only when a test calls idle or idleFor, so those calls
 * sit between the steps.
 */
package com.meizu.comm.core;

import static com.meizu.comm.core.Recorder.codes;
import static com.meizu.comm.core.Recorder.idle;
import static com.meizu.comm.core.Recorder.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdsTest {
    /**
     * Each test gets a fresh activity and container, and the initializer below makes the container
     * the content view. Ads added to it therefore sit in the activity's view hierarchy.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    private final Recorder cb = new Recorder();

    {
        activity.setContentView(container);
    }

    /**
     * Sets the adSource the adapter reports with. Its ids then appear in every report as
     * thirdBlockId and sourceId=src1, as the first test's expected report string shows.
     */
    private <T extends BaseSplashAd> T from(T ad, String thirdBlockId) {
        ad.adSource = new BaseSplashAd.AdSource(thirdBlockId, "src1");
        return ad;
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @After
    public void tearDown() {
        // oldStyleCodeIds is static, so ids one test adds must be removed before the next test
        // runs.
        TTAdNative.oldStyleCodeIds.clear();
    }

    @Test
    public void sigmobSplashLoadsAndShows() {
        SigmobSplash ad = from(new SigmobSplash(), "sgPlacement");
        assertTrue(ad.isAvailable());
        ad.load(activity, "sgKey", "sgAppId", "sgPlacement", "our5", cb);
        idle();
        // Status is 3 once the load has run, and 4 after the ad closes, as the assert further down
        // pins.
        assertEquals(3, ad.status);
        ad.show(container, "our5", "sgPlacement");
        idle();
        assertEquals(1, container.getChildCount());
        // Clicks and closes through the ad object itself. That must produce clicked, then closed
        // with reason 0, and remove the ad view from the container.
        ad.splashAd.click();
        ad.splashAd.close();
        idle();
        assertEquals(Arrays.asList("ready:our5", "loaded:our5", "shown:our5", "clicked:our5", "closed:our5:0"), cb.events);
        // Sigmob logs 14 before 04, while the Toutiao test expects 04 before 14. Index 3 is the
        // fourth report, the 05 one checked next.
        assertEquals("03 14 04 05 06 07", codes());
        assertEquals("{eventCode=05, thirdBlockId=sgPlacement, sourceId=src1, sdkVersion=2.20.0, blockId=our5}", reports().get(3));
        assertEquals(4, ad.status);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void toutiaoSplashLoadsAndShows() {
        ToutiaoSplash ad = from(new ToutiaoSplash(), "ttCode");
        assertTrue(ad.isAvailable());
        ad.load(activity, "ttApp", "", "ttCode", "our6", cb);
        idle();
        ad.show(container, "our6", "ttCode");
        idle();
        ad.splashAd.click();
        idleFor(5000); // the SDK's own countdown ends the ad
        assertEquals(Arrays.asList("ready:our6", "loaded:our6", "shown:our6", "clicked:our6", "closed:our6:0"), cb.events);
        assertEquals("03 04 14 05 06 07", codes());
        // Index 5 is the sixth report, code 07. Its keys come in a different order from Sigmob's
        // report, so whole report strings only compare within one adapter.
        assertEquals("{eventCode=07, sourceId=src1, sdkVersion=3.2.5.1, thirdBlockId=ttCode, blockId=our6}", reports().get(5));
        assertEquals(4, ad.status);
    }

    @Test
    public void toutiaoRetriesOnceWithoutExpressSizeOn40029() {
        // With "ttOld" in oldStyleCodeIds, the load must still end in exactly one ready and one
        // loaded, with expressMode turned off and status 3.
        TTAdNative.oldStyleCodeIds.add("ttOld");
        ToutiaoSplash ad = from(new ToutiaoSplash(), "ttOld");
        ad.load(activity, "ttApp", "", "ttOld", "our7", cb);
        idle();
        assertEquals(Arrays.asList("ready:our7", "loaded:our7"), cb.events);
        assertFalse(ad.expressMode);
        assertEquals(3, ad.status);
    }

    @Test
    public void toutiaoCountsDownItselfWithCountdownConfig() {
        ToutiaoSplash ad = from(new ToutiaoSplash(), "ttCode");
        // With a CountdownConfig the adapter counts down itself. Ticks come every 500 ms, from
        // 5100 down to 100, which is (5100 - 100) / 500 + 1 = 11 ticks within idleFor(5100).
        ad.countdownConfig = new BaseSplashAd.CountdownConfig();
        ad.load(activity, "ttApp", "", "ttCode", "our8", cb);
        idle();
        ad.show(container, "our8", "ttCode");
        idle();
        idleFor(5100);
        List<String> ticks = new ArrayList<String>();
        for (String event : cb.events) {
            if (event.startsWith("tick:")) ticks.add(event);
        }
        assertEquals(Arrays.asList("tick:5100", "tick:4600", "tick:4100", "tick:3600", "tick:3100", "tick:2600",
                "tick:2100", "tick:1600", "tick:1100", "tick:600", "tick:100"), ticks);
        assertEquals(cb.events.size() - 1, cb.events.indexOf("closed:our8:0")); // closed once, at the end
        // Five reports. No click happens in this test, and code 06, which the two clicking tests
        // expect, is absent.
        assertEquals("03 04 14 05 07", codes());
        assertEquals(4, ad.status);
    }

    @Test
    public void failuresAreReported() {
        // Each call breaks one input: empty app id, null activity, empty block id at show, empty
        // appKey, empty placement id, null activity, or empty ourBlockId. Checks made inside load
        // report at once, so o1, o2 and o4 to the empty id fail before any idle.
        new SigmobSplash().load(activity, "sgKey", "", "sgPlacement", "o1", cb);
        new SigmobSplash().load(null, "sgKey", "sgAppId", "sgPlacement", "o2", cb);
        SigmobSplash sigmob = from(new SigmobSplash(), "");
        sigmob.load(activity, "sgKey", "sgAppId", "sgPlacement", "o3", cb);
        idle();
        // o3 was given a third block id of "" by from, so show has no placement id. Its 10001
        // failure is posted and arrives only during the idle, after o7's close.
        sigmob.show(container, "o3", "");
        new ToutiaoSplash().load(activity, "", "", "ttCode", "o4", cb);
        new ToutiaoSplash().load(activity, "ttApp", "", "", "o5", cb);
        new ToutiaoSplash().load(null, "ttApp", "", "ttCode", "o6", cb);
        new ToutiaoSplash().load(activity, "ttApp", "", "ttCode", "", cb);
        ToutiaoSplash early = from(new ToutiaoSplash(), "ttCode");
        early.load(activity, "ttApp", "", "ttCode", "o7", cb);
        // Showing o7 before its load has run closes it with reason 2 at once. Its ready and loaded
        // still arrive afterwards, when the queued load runs during idle.
        early.show(container, "o7", "ttCode");
        idle();
        assertEquals(Arrays.asList(
                "failed:o1:10002:The param appSecret is invalid.",
                "failed:o2:10002:The param activity is invalid.",
                "ready:o3",
                "failed:o4:10002:appKey is empty",
                "failed:o5:10002:Third-party placement id is empty",
                "failed:o6:10002:activity is null",
                "failed::10002:The param ourBlockId is error.",
                "closed:o7:2",
                "failed:o3:10001:[600 : no activity, container or placement id]",
                "ready:o7", "loaded:o7"), cb.events);
    }
}
