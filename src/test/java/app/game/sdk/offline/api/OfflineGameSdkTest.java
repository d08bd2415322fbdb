/*
 * Checks OfflineGameSdk and LoginController end to end under Robolectric, against the plugin and a
 * GameCenterAccountService whose static paid flags decide pay outcomes. Whether a game center
 * package is installed, and at which version code, decides the route. With none installed, login
 * and pay go to the plugin; an installed one is reached through its TransferActivity or by binding
 * its auth service. Every answer lands in one list through the two listeners and is popped newest
 * first, and the static account and paid flags are reset after every test.
 */
package app.game.sdk.offline.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.meizu.gamecenter.service.GameCenterAccountService;
import com.meizu.gamecenter.service.TransferActivityAnswer;
import com.meizu.gameservice.offline.PluginGameCenterPlatform;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import account.AccountHolder;
import app.config.AppCredentials;
import app.host.PluginHost;
import app.login.controller.LoginController;
import app.proxy.PluginFacade;
import app.util.PhoneUtils;
import app.util.SystemUtils;

/** Jobs 7-10 and 13 from OfflineGameSdk's calls, against the plugin and game center stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class OfflineGameSdkTest {
    private static final String GC = "com.meizu.gamecenter.service";
    private Application app;
    private Activity activity;
    private PluginGameCenterPlatform plugin;
    private GameCenterAccountService gameCenter;
    /** {code, account or bundle, message} per answer. */
    private final List<Object[]> got = new ArrayList<>();
    /**
     * Both listeners append to the same list, so last() returns whichever one answered most
     * recently.
     */
    private final MzLoginListener login = new MzLoginListener() {
        public void onLoginResult(int code, MzAccountInfo account, String message) {
            got.add(new Object[]{code, account, message});
        }
    };
    private final MzPayListener pay = new MzPayListener() {
        public void onPayResult(int code, Bundle bundle, String message) {
            got.add(new Object[]{code, bundle, message});
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The facade must point at the host before any SDK call. The plugin is fetched from that
        // same host so the test can read what it received.
        PluginFacade.delegate = PluginHost.getInstance();
        plugin = (PluginGameCenterPlatform) PluginHost.getInstance().getBinder("com.meizu.gameservice.offline", "PluginGameCenterPlatform");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        gameCenter = new GameCenterAccountService();
        // The device's part: the game center's service answers binds to its action.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.meizu.account.auth.service").setPackage(GC),
                new ComponentName(GC, GC + ".AccountAuthService"), gameCenter.remoteBinder());
    }

    @After
    public void tearDown() {
        // Static state shared by all tests: the held account and both paid flags go back to their
        // starting values.
        AccountHolder.getInstance().setAccount(null);
        PluginGameCenterPlatform.paid = false;
        GameCenterAccountService.paid = false;
    }

    private void installGameCenter(int versionCode) {
        // Registers the game center package with just a name and a version code; tests that skip
        // this call see no game center.
        PackageInfo info = new PackageInfo();
        info.packageName = GC;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives real threads up to 20 s, idling the main looper for 50 ms each round so posted
        // callbacks run. On timeout the assertion fails the test instead of letting it hang.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    private Object[] last() throws InterruptedException {
        // Posted answers are delivered first. remove then takes the newest answer off the list, so
        // the next last() cannot see it again.
        ShadowLooper.idleMainLooper();
        assertFalse("no answer", got.isEmpty());
        return got.remove(got.size() - 1);
    }

    private Intent started() {
        // Each call consumes one started intent. When none was started, getComponent throws
        // NullPointerException before the assertion runs.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.meizu.account.login.TransferActivity", intent.getComponent().getClassName());
        return intent;
    }

    private boolean received(int key, String name) {
        // Iterates under the list's lock. getInt returns 0 for an absent key, so a key of 0 would
        // match any request without that name.
        synchronized (gameCenter.requests) {
            for (Bundle request : gameCenter.requests) {
                if (request.getInt(name) == key) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void initSdkInitsPluginAndPushesConfigToGameCenter() throws Exception {
        installGameCenter(4008005);
        OfflineGameSdk.initSdk(app, "id1", "key1");
        assertEquals("id1", plugin.initParams.getString("appid"));
        assertEquals("key1", plugin.initParams.getString("appkey"));
        // The pushed config reaches the game center as a request of type 3003.
        await(() -> received(3003, "type"));
    }

    @Test
    public void loginOfflineThroughPlugin() throws Exception {
        // No game center is installed, so login goes to the plugin, which names the player after
        // the uid.
        OfflineGameSdk.initSdk(app, "id1", "key1");
        OfflineGameSdk.loginOffline(activity, login);
        Object[] answer = last();
        assertEquals(0, answer[0]);
        MzAccountInfo account = (MzAccountInfo) answer[1];
        assertFalse(account.getUid().isEmpty());
        assertEquals("player_" + account.getUid(), account.getName());
        // missing credentials: the plugin's error, no account
        OfflineGameSdk.initSdk(app, "", "");
        // initSdk can be called again; the plugin then sees the later, empty credentials.
        OfflineGameSdk.loginOffline(activity, login);
        answer = last();
        assertEquals(1, answer[0]);
        assertNull(answer[1]);
    }

    @Test
    public void loginOfflineThroughGameCenterTransferActivity() throws Exception {
        installGameCenter(4008005);
        OfflineGameSdk.initSdk(app, "id1", "key1");
        OfflineGameSdk.loginOffline(activity, login);
        ShadowLooper.idleMainLooper();
        Intent request = started();
        // With game center version 4008005 installed, loginOffline asks for request type 7 and
        // passes our app id.
        assertEquals(7, request.getIntExtra("login_request_type", 0));
        assertEquals("id1", request.getStringExtra("appid"));
        TransferActivityAnswer.answer(app, request);
        Object[] answer = last();
        assertEquals(0, answer[0]);
        // The answered account is the very object AccountHolder now holds.
        assertSame(answer[1], AccountHolder.getInstance().getAccount());
        // a retry reply starts the request again as type 1
        Bundle retry = new Bundle();
        retry.putBoolean("retry", true);
        TransferActivityAnswer.sendResult(request, retry);
        ShadowLooper.idleMainLooper();
        // started() takes the next intent, which is the relaunch, not the first request.
        assertEquals(1, started().getIntExtra("login_request_type", 0));
        // an error that would read as success is a failure, and the held account goes
        TransferActivityAnswer.sendError(request, 0, "bad");
        // sendError with 0 reaches the listener as 1, the same mapping LoginResultCode.fixCode
        // makes.
        assertEquals(1, last()[0]);
        assertNull(AccountHolder.getInstance().getAccount());
        // local failures: a reply without account or bundle (101), a transfer intent into this app (100)
        TransferActivityAnswer.sendResult(request, new Bundle());
        assertEquals(101, last()[0]);
        TransferActivityAnswer.sendResult(request, null);
        // An empty bundle and a null bundle fail the same way.
        assertEquals(101, last()[0]);
        Bundle transfer = new Bundle();
        transfer.putParcelable("intent", new Intent().setClassName(app, "com.velvono.sudoku.mz.MainActivity"));
        TransferActivityAnswer.sendIntent(request, transfer);
        assertEquals(100, last()[0]);
    }

    @Test
    public void loginThroughBoundGameCenterService() throws Exception {
        // Version 4000000 serves request types 3 and 1 but is below the 4005000 that type 5 needs.
        installGameCenter(4000000);
        AppCredentials credentials = new AppCredentials("id1", "key1");
        // type 3 binds straight to the service
        new LoginController(activity, login, credentials).startRequest(3);
        await(() -> !got.isEmpty());
        assertEquals(0, last()[0]);
        assertTrue(received(3, "login_request_type"));
        // type 1 wakes the game center through its transfer activity and binds on its run broadcast
        new LoginController(activity, login, credentials).startRequest(1);
        ShadowLooper.idleMainLooper();
        TransferActivityAnswer.answer(app, started());
        await(() -> !got.isEmpty());
        assertEquals(0, last()[0]);
        // type 5 needs game center 4005000 or later: 102
        new LoginController(activity, login, credentials).startRequest(5);
        await(() -> !got.isEmpty());
        assertEquals(102, last()[0]);
        // A 102 failure also leaves no account held.
        assertNull(AccountHolder.getInstance().getAccount());
        // no service: one retry, then 100
        shadowOf(app).declareActionUnbindable("com.meizu.account.auth.service");
        new LoginController(activity, login, credentials).startRequest(3);
        await(() -> !got.isEmpty());
        assertEquals(100, last()[0]);
    }

    @Test
    public void singlePayByGameCenterOrPlugin() throws Exception {
        installGameCenter(4008005);
        OfflineGameSdk.initSdk(app, "id1", "key1");
        Bundle order = new Bundle();
        order.putString("orderId", "o1");
        order.putString("amount", "6");
        // no held account: the plugin pays, unpaid there
        OfflineGameSdk.singlePay(activity, order, pay);
        // Code 1 is the plugin's unpaid answer, since tearDown left PluginGameCenterPlatform.paid
        // false.
        assertEquals(1, last()[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // held account: the game center's transfer activity, paid there
        AccountHolder.getInstance().setAccount(new MzAccountInfo("n", "u1", "s1"));
        GameCenterAccountService.paid = true;
        OfflineGameSdk.singlePay(activity, order, pay);
        ShadowLooper.idleMainLooper();
        Intent request = started();
        assertEquals(2, request.getIntExtra("login_request_type", 0));
        // Paying through the game center uses request type 2 and carries the held account's uid.
        assertEquals("u1", request.getStringExtra("uid"));
        TransferActivityAnswer.answer(app, request);
        Object[] answer = last();
        assertEquals(0, answer[0]);
        assertEquals("o1", ((Bundle) answer[1]).getString("orderId"));
        // a cancel passes as it is
        TransferActivityAnswer.sendError(request, 2, "cancel");
        assertEquals(2, last()[0]);
        // unpaid at the game center: falls back to the plugin with the original order
        GameCenterAccountService.paid = false;
        PluginGameCenterPlatform.paid = true;
        TransferActivityAnswer.answer(app, request);
        answer = last();
        assertEquals(0, answer[0]);
        // assertSame shows the fallback hands back the caller's own Bundle object, not a copy.
        assertSame(order, answer[1]);
        // so does a reply without bundle
        TransferActivityAnswer.sendResult(request, null);
        assertSame(order, last()[1]);
    }

    @Test
    public void reportAppInfoReachesPlugin() {
        OfflineGameSdk.initSdk(app, "id1", "key1");
        OfflineGameSdk.reportAppInfo(activity);
        assertEquals("id1", plugin.appInfo.getString("appid"));
        // reportAppInfo sends the plugin the app id from initSdk and the running package name.
        assertEquals(app.getPackageName(), plugin.appInfo.getString("packageName"));
    }

    @Test
    public void deviceFacts() {
        // The system property ro.build.version.sdk matches Build.VERSION.SDK_INT here, and the
        // device reads as non-international.
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), SystemUtils.getSystemProperty("ro.build.version.sdk", null));
        assertFalse(SystemUtils.isInternational());
        assertEquals(Build.MODEL, PhoneUtils.getModel());
        assertEquals(Build.DISPLAY, SystemUtils.getDisplayVersion());
        // no IMEI: 14 random digits and a Luhn check digit
        String id = PhoneUtils.getUniqueId(app);
        assertEquals(15, id.length());
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            // Luhn check: counting from the left, odd indexes (every second digit back from the
            // check digit) are doubled and their digits summed. For example, 7 doubled is 14,
            // which adds 1 + 4 = 5. A valid id totals a multiple of 10.
            int digit = (id.charAt(i) - '0') * (i % 2 == 1 ? 2 : 1);
            sum += digit / 10 + digit % 10;
        }
        assertEquals(0, sum % 10);
        // Once an IMEI is set, it is returned unchanged instead of a generated id.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("860000000000001");
        assertEquals("860000000000001", PhoneUtils.getUniqueId(app));
    }
}
