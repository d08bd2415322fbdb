/*
 * Holds the four interstitial adapters to one contract. After a preload and a show, each followed
 * by idling the main looper, an adapter must tell the caller "loaded" and then "shown" with its
 * own name. It then reports "clicked" and "closed" when the test drives its ad handle, and emits
 * the event codes 03 04 14 05 06 07 in that order. Bad parameters, and shows before a finished
 * load, end in failures with fixed codes and messages instead. Each test gets a fresh Recorder,
 * and tearDown clears AppContext.context, which only the first test sets.
 */
package com.meizu.comm.core;

import static com.meizu.comm.core.Recorder.codes;
import static com.meizu.comm.core.Recorder.idle;
import static com.meizu.comm.core.Recorder.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Recorder cb = new Recorder();

    private <T extends BaseInterstitialAdapter> T withConfig(T ad) {
        // The appId and platformId of every report come from this config, as the reports checked
        // below show.
        ad.adConfig = new BaseInterstitialAdapter.AdConfig("app1", "7");
        return ad;
    }

    @After
    public void tearDown() {
        AppContext.context = null;
    }

    @Test
    public void gdtPreloadsAndShows() {
        AppContext.context = RuntimeEnvironment.getApplication();
        GdtVideoInterstitial ad = withConfig(new GdtVideoInterstitial());
        assertTrue(ad.isSdkAvailable());
        ad.preload(activity, "gdtApp", "gdtPos", null, "our1", cb);
        idle();
        // adState is 3 after the load and 4 once the ad is shown; in the other tests, click and
        // close leave it at 4.
        assertEquals(3, ad.adState);
        ad.show(activity, "gdtApp", "our1");
        idle();
        assertEquals(4, ad.adState);
        ad.gdtAd.click();
        ad.gdtAd.close();
        idle();
        assertEquals(Arrays.asList("loaded:our1", "shown:our1:GDT", "clicked:our1", "closed:our1"), cb.events);
        // codes() joins the reported event codes with spaces, in report order.
        assertEquals("03 04 14 05 06 07", codes());
        // load-stage reports go without our block id
        assertEquals("{eventCode=04, appId=app1, platformId=7, sdkVersion=4.0, blockId=}", reports().get(1));
        // Report 3, code 05, carries the caller's block id our1.
        assertEquals("{eventCode=05, appId=app1, platformId=7, sdkVersion=4.0, blockId=our1}", reports().get(3));
    }

    @Test
    public void mintegralPreloadsAndShows() {
        MintegralInterstitial ad = withConfig(new MintegralInterstitial());
        assertTrue(ad.isSdkAvailable());
        ad.preload(activity, "mtgKey", "unit1", "mtgAppId", "our2", cb);
        idle();
        ad.show(activity, "mtgKey", "our2");
        idle();
        ad.interstitialHandler.click();
        ad.interstitialHandler.close();
        idle();
        // Each adapter names itself in the shown event.
        assertEquals(Arrays.asList("loaded:our2", "shown:our2:Mintegral", "clicked:our2", "closed:our2"), cb.events);
        assertEquals("03 04 14 05 06 07", codes());
        assertEquals(4, ad.adState);
    }

    @Test
    public void mintegralVideoPreloadsAndShows() {
        MintegralVideoInterstitial ad = withConfig(new MintegralVideoInterstitial());
        ad.preload(activity, "mtgKey", "unit2", "mtgAppId", "our3", cb);
        idle();
        ad.show(activity, "mtgKey", "our3");
        idle();
        ad.videoHandler.click();
        ad.videoHandler.close();
        idle();
        assertEquals(Arrays.asList("loaded:our3", "shown:our3:Mintegral_Video", "clicked:our3", "closed:our3"), cb.events);
        assertEquals("03 04 14 05 06 07", codes());
        // shown once: a second show is refused until the next load
        ad.show(activity, "mtgKey", "our3");
        // The refusal follows the four events above, as the fifth entry.
        assertEquals("failed:our3:1002:no ready but call show()", cb.events.get(4));
    }

    @Test
    public void sigmobPreloadsAndShows() {
        SigmobInterstitial ad = withConfig(new SigmobInterstitial());
        assertTrue(ad.isSdkAvailable());
        ad.preload(activity, "sgKey", "sgPlacement", "sgAppId", "our4", cb);
        idle();
        ad.show(activity, "sgKey", "our4");
        idle();
        ad.videoAd.click();
        ad.videoAd.close();
        idle();
        assertEquals(Arrays.asList("loaded:our4", "shown:our4:Sigmob", "clicked:our4", "closed:our4"), cb.events);
        assertEquals("03 04 14 05 06 07", codes());
        assertEquals(4, ad.adState);
    }

    @Test
    public void missingValuesAreReported() {
        // Each call has exactly one bad value: an empty appKey, blockId, subParam or ourBlockId,
        // or a null activity. Each fails with 10002 naming that parameter, and the empty
        // ourBlockId leaves the failure's id empty.
        withConfig(new GdtVideoInterstitial()).preload(activity, "", "gdtPos", null, "o1", cb);
        withConfig(new GdtVideoInterstitial()).preload(activity, "gdtApp", "", null, "o2", cb);
        withConfig(new MintegralInterstitial()).preload(activity, "mtgKey", "unit1", "", "o3", cb);
        withConfig(new MintegralVideoInterstitial()).preload(activity, "mtgKey", "unit2", "mtgAppId", "", cb);
        withConfig(new SigmobInterstitial()).preload(null, "sgKey", "sgPlacement", "sgAppId", "o5", cb);
        // the video adapter does not check its sub parameter (the app id): the SDK's init refuses it
        withConfig(new MintegralVideoInterstitial()).preload(activity, "mtgKey", "unit2", "", "o6", cb);
        idle();
        assertEquals(Arrays.asList(
                "failed:o1:10002:The param appKey is invalid.",
                "failed:o2:10002:The param blockId is invalid.",
                "failed:o3:10002:The param subParam is invalid.",
                "failed::10002:The param ourBlockId is invalid.",
                "failed:o5:10002:The param activity is invalid.",
                "failed:o6:100104:appId or appKey is empty"), cb.events);
        // A single 03: together with the "03 03 03" of the next test, this matches one code per
        // preload that got past the parameter checks, which here is only o6.
        assertEquals("03", codes());
    }

    @Test
    public void showBeforeLoadIsRefused() {
        GdtVideoInterstitial gdt = withConfig(new GdtVideoInterstitial());
        gdt.preload(activity, "", "gdtPos", null, "o1", cb);
        // The preload failed its checks, so no ad object exists and show fails with 1002.
        gdt.show(activity, "gdtApp", "o1");
        // the others are shown at once, before their loads have answered
        MintegralInterstitial mtg = withConfig(new MintegralInterstitial());
        mtg.preload(activity, "mtgKey", "unit1", "mtgAppId", "o2", cb);
        mtg.show(activity, "mtgKey", "o2");
        MintegralVideoInterstitial video = withConfig(new MintegralVideoInterstitial());
        video.preload(activity, "mtgKey", "unit2", "mtgAppId", "o3", cb);
        video.show(activity, "mtgKey", "o3");
        SigmobInterstitial sigmob = withConfig(new SigmobInterstitial());
        sigmob.preload(activity, "sgKey", "sgPlacement", "sgAppId", "o4", cb);
        sigmob.show(activity, "sgPlacement", "o4");
        // Each adapter refuses with its own message: three use code 1002 and the last uses 6001.
        assertEquals(Arrays.asList(
                "failed:o1:10002:The param appKey is invalid.",
                "failed:o1:1002:GDT interstitial object is null.",
                "failed:o2:1002:Not ready but call show()",
                "failed:o3:1002:no ready but call show()",
                "failed:o4:6001:The AD nor in place"), cb.events);
        // Three 03 codes, one per preload that passed its checks; the first preload failed its
        // checks and reports none.
        assertEquals("03 03 03", codes());
    }
}
