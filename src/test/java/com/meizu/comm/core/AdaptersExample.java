/*
 * Walks each interstitial adapter and two splash adapters through the caller's sequence and prints
 * what each one reported, asserting nothing. Interstitials go through interstitial, which
 * configures, preloads and shows, idling the main looper between steps; the test then closes the
 * ad through the adapter's own ad handle. Splash adapters need an AdSource and a container in the
 * activity, then load and show. AppContext.context is set for the whole run and cleared at the
 * end, and print clears ShadowLog after each adapter.
 */
package com.meizu.comm.core;

import static com.meizu.comm.core.Recorder.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The caller's part for the ad adapters: hands in the application context and each adapter's
 * configuration, preloads or loads, shows, and prints what each adapter reports (to its caller and
 * to EventReporter). Run: mvn -B test -Dtest=AdaptersExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersExample {
    /**
     * One created, started and resumed activity hosts every load and show.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void main() {
        AppContext.context = RuntimeEnvironment.getApplication();
        GdtVideoInterstitial gdt = new GdtVideoInterstitial();
        Recorder cb = interstitial(gdt, "gdt-app-id", "gdt-pos-id", null);
        gdt.gdtAd.close(); // the user closes the ad
        print("GDT", cb);
        MintegralInterstitial mtg = new MintegralInterstitial();
        cb = interstitial(mtg, "mtg-app-key", "mtg-unit-1", "mtg-app-id");
        mtg.interstitialHandler.close();
        print("Mintegral", cb);
        MintegralVideoInterstitial video = new MintegralVideoInterstitial();
        cb = interstitial(video, "mtg-app-key", "mtg-unit-2", "mtg-app-id");
        video.videoHandler.close();
        print("Mintegral video", cb);
        SigmobInterstitial sigmob = new SigmobInterstitial();
        cb = interstitial(sigmob, "sg-app-key", "sg-placement", "sg-app-id");
        sigmob.videoAd.close();
        print("Sigmob", cb);

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SigmobSplash sigmobSplash = new SigmobSplash();
        // The AdSource's id matches the id later passed to load and show.
        sigmobSplash.adSource = new BaseSplashAd.AdSource("sg-splash", "source-5");
        cb = new Recorder();
        sigmobSplash.load(activity, "sg-app-key", "sg-app-id", "sg-splash", "our-5", cb);
        // Runs queued main-looper work so the load's callbacks arrive before show.
        idle();
        sigmobSplash.show(container, "our-5", "sg-splash");
        idle();
        sigmobSplash.splashAd.close();
        print("Sigmob splash", cb);
        ToutiaoSplash toutiao = new ToutiaoSplash();
        toutiao.adSource = new BaseSplashAd.AdSource("tt-code", "source-6");
        toutiao.countdownConfig = new BaseSplashAd.CountdownConfig(); // our own countdown: onAdTick
        cb = new Recorder();
        toutiao.load(activity, "tt-app-id", "", "tt-code", "our-6", cb);
        idle();
        toutiao.show(container, "our-6", "tt-code");
        // Advances the main-looper clock by 5100 ms so the adapter's own countdown ticks and runs
        // out; unlike the others, this ad is not closed by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        print("Toutiao splash", cb);
        AppContext.context = null;
    }

    private Recorder interstitial(BaseInterstitialAdapter ad, String appKey, String blockId, String subParam) {
        ad.adConfig = new BaseInterstitialAdapter.AdConfig("app-1", "platform-1");
        Recorder cb = new Recorder();
        // When the adapter's SDK is not available, nothing is loaded or shown and the recorder
        // comes back empty.
        if (ad.isSdkAvailable()) {
            // The caller's own block id is "our-" followed by the adapter's block id.
            ad.preload(activity, appKey, blockId, subParam, "our-" + blockId, cb);
            idle();
            ad.show(activity, appKey, "our-" + blockId);
            idle();
        }
        return cb;
    }

    private void print(String name, Recorder cb) {
        // Flushes callbacks that are still queued before printing.
        idle();
        System.out.println(name + " told its caller: " + cb.events);
        System.out.println(name + " reported: " + Recorder.reports());
        ShadowLog.clear();
    }
}
