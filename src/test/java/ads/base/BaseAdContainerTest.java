/*
 * Exercises the page-facing bridge of a real MainActivity under Robolectric. Each test calls the
 * bridge as the page would, waits for the JavaScript the bridge evaluates in its web view, and
 * compares the callback's payload. Login, pay, banner layout, and the closing of interstitials and
 * reward videos are covered, with the plugin's static paid flag deciding the pay outcome. Only the
 * last evaluated script is ever read, so each wait must happen before the next event overwrites
 * it.
 */
package ads.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meizu.ads.interstitial.InterstitialAd;
import com.meizu.ads.rewardvideo.RewardVideoAd;
import com.meizu.gameservice.offline.PluginGameCenterPlatform;
import com.velvono.sudoku.mz.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Drives _airGameNative as the page would and reads what goes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class BaseAdContainerTest {
    private BaseAdContainer bridge;

    @Before
    public void setUp() {
        // setup() takes the activity through creation, so its bridge field exists before each
        // test.
        bridge = Robolectric.buildActivity(MainActivity.class).setup().get().bridge;
    }

    @After
    public void tearDown() {
        // paid is static and shared across tests, so it is reset here; otherwise one test's
        // successful pay would carry into the next.
        PluginGameCenterPlatform.paid = false;
    }

    /** Runs the main looper until the page has been sent the event, with real threads given up to 5 s. */
    private String awaitPage(String event) throws InterruptedException {
        // The payload is everything after the event's comma up to, but not including, the script's
        // last character. For example, window._airGameNativeCallback("pay",{"succ":true}) yields
        // {"succ":true}.
        String prefix = "window._airGameNativeCallback(\"" + event + "\",";
        for (int i = 0; i < 100; i++) {
            // Idling runs the posted main-thread work, and the sleep between rounds lets real
            // background threads post theirs: 100 rounds of 50 ms.
            shadowOf(Looper.getMainLooper()).idle();
            String script = shadowOf(bridge.webView).getLastEvaluatedJavascript();
            if (script != null && script.contains(prefix)) {
                return script.substring(script.indexOf(prefix) + prefix.length(), script.length() - 1);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("page got no " + event + ": " + shadowOf(bridge.webView).getLastEvaluatedJavascript());
    }

    /** A page call, made from the bridge's own thread. */
    private void fromPage(Runnable call) throws InterruptedException {
        // Joining keeps the test in step: the page call has returned before anything is awaited.
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
    }

    @Test
    public void loginFromThePage() throws Exception {
        // Before any login the page is told succ false; after the login below, the same check
        // answers true.
        bridge.checkLogin();
        assertEquals("{\"succ\":false}", awaitPage("loginChecked"));
        fromPage(new Runnable() {
            @Override
            public void run() {
                bridge.login();
            }
        });
        String login = awaitPage("login");
        assertTrue(login, login.startsWith("{\"succ\":true,\"info\":{\"msg\":\"succ\",\"unionid\":\""));
        // The unionid carries the app's package name between colons.
        assertTrue(login, login.contains(":com.velvono.sudoku.mz:"));
        bridge.checkLogin();
        assertEquals("{\"succ\":true}", awaitPage("loginChecked"));
    }

    @Test
    public void payFromThePage() throws Exception {
        String payInfo = "{\"id\":\"gold\",\"name\":\"金币\",\"desc\":\"100 金币\",\"price\":6}";
        bridge.pay("order-1", payInfo);
        // With paid false the order fails with fail: error. Later, a payInfo missing name, desc
        // and price fails at building with fail: build payinfo, even though paid is then true.
        assertEquals("{\"orderId\":\"order-1\",\"succ\":false,\"info\":\"fail: error\"}", awaitPage("pay"));
        PluginGameCenterPlatform.paid = true;
        bridge.pay("order-2", payInfo);
        assertEquals("{\"orderId\":\"order-2\",\"succ\":true,\"info\":\"succ\"}", awaitPage("pay"));
        bridge.pay("order-3", "{\"id\":\"gold\"}");
        assertEquals("{\"orderId\":\"order-3\",\"succ\":false,\"info\":\"fail: build payinfo\"}", awaitPage("pay"));
    }

    @Test
    public void bannerFromThePage() throws Exception {
        FrameLayout frame = bridge.container;
        bridge.loadBanner(":banner-1");
        // Showing right after loading answers adError first, and the load then still finishes with
        // adLoaded; the two awaits rely on that order.
        bridge.showAd(":banner-1");
        assertTrue(awaitPage("adError").startsWith("{\"id\":\":banner-1\",\"errCode\":"));
        assertEquals("{\"id\":\":banner-1\"}", awaitPage("adLoaded"));

        bridge.showAd(":banner-1");
        assertEquals("{\"id\":\":banner-1\"}", awaitPage("adOpened"));
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(1, frame.getChildCount());
        bridge.hideAd(":banner-1");
        shadowOf(Looper.getMainLooper()).idle();
        // hideAd keeps the frame and its child but makes the frame INVISIBLE.
        assertEquals(View.INVISIBLE, frame.getVisibility());
        bridge.moveAd(":banner-1", 20, 300);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) frame.getLayoutParams();
        assertEquals(20, margins.leftMargin);
        // The top margin is the page's y minus the holder's navBarHeight, so 300 with a 48-pixel
        // bar gives 252. The x value is used as given.
        assertEquals(300 - ((app.ads.BannerAdHolder) bridge.ads.get(":banner-1")).navBarHeight, margins.topMargin);
        bridge.destroyAd(":banner-1");
        shadowOf(Looper.getMainLooper()).idle();
        // destroyAd removes both the view and the map entry.
        assertEquals(0, frame.getChildCount());
        assertTrue(bridge.ads.isEmpty());
    }

    @Test
    public void interstitialAndRewardVideoFromThePage() throws Exception {
        bridge.loadInterstitial(":inter-1");
        assertEquals("{\"id\":\":inter-1\"}", awaitPage("adLoaded"));
        bridge.showAd(":inter-1");
        assertEquals("{\"id\":\":inter-1\"}", awaitPage("adOpened"));
        ((InterstitialAd) bridge.ads.get(":inter-1").extra).close();
        // An interstitial always closes with reward true.
        assertEquals("{\"id\":\":inter-1\",\"reward\":true}", awaitPage("adClosed"));

        bridge.loadRewardVideo(":video-1");
        assertEquals("{\"id\":\":video-1\"}", awaitPage("adLoaded"));
        bridge.showAd(":video-1");
        assertEquals("{\"id\":\":video-1\"}", awaitPage("adOpened"));
        RewardVideoAd video = (RewardVideoAd) bridge.ads.get(":video-1").extra;
        // Closed right after opening, before DURATION_MS has passed, so the close reports reward
        // false.
        video.close();
        assertEquals("{\"id\":\":video-1\",\"reward\":false}", awaitPage("adClosed"));

        // The same id can be loaded again after its ad has closed.
        bridge.loadRewardVideo(":video-1");
        awaitPage("adLoaded");
        bridge.showAd(":video-1");
        awaitPage("adOpened");
        // Advancing the main looper's clock by DURATION_MS is what earns reward true on the next
        // close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoAd.DURATION_MS));
        ((RewardVideoAd) bridge.ads.get(":video-1").extra).close();
        assertEquals("{\"id\":\":video-1\",\"reward\":true}", awaitPage("adClosed"));
    }
}
