/*
 * Drives the plugin update flow against local UpdateServer instances and reads the result back as
 * the installed version through PluginFacade. serve writes a descriptor for a chosen version,
 * starts a server and points the gamesdk.update.url system property at its check URL. SDK init,
 * UpdateCheckTask, ReflectUtils.requestUpdate or UpdateDownloader.downloadPlugin then request,
 * download and install from there. The last-check time in the default SharedPreferences decides
 * whether a check runs. UpdateManager.instance, PluginFacade.delegate and the host's installed
 * entry are shared as well, so setUp saves them and tearDown restores or clears all of them.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;

import app.game.sdk.offline.api.OfflineGameSdk;
import app.host.PluginHost;
import app.host.PluginRegistry;
import app.login.controller.ReflectUtils;
import app.proxy.PluginFacade;
import app.util.AppInfoProvider;

import com.meizu.gamesdk.update.HttpLoadException;
import com.meizu.gamesdk.update.UpdateActivity;
import com.meizu.gamesdk.update.model.UpdateInfo;
import com.meizu.gamesdk.update.server.UpdateServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private static final String PKG = "com.meizu.gameservice.offline";
    /**
     * Last-check time in milliseconds; while a forced update waits for the user it holds -1, and
     * it is set back to about now once the update finishes.
     */
    private static final String LAST = "check_download_last_time";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Holds every server that serve starts, including ones a later serve replaced, so tearDown can
     * stop them all.
     */
    private final List<UpdateServer> servers = new ArrayList<>();
    /**
     * The plugin entry from before the test; updates replace it, so tearDown puts it back.
     */
    private PluginHost.Plugin installed;
    private PluginRegistry delegate;

    @Before
    public void setUp() {
        delegate = PluginFacade.delegate;
        // Updates install into the PluginHost singleton, so facade queries must reach that same
        // instance.
        PluginFacade.delegate = PluginHost.getInstance();
        installed = PluginHost.getInstance().installed.get(PKG);
    }

    @After
    public void tearDown() {
        for (UpdateServer server : servers) {
            server.stop();
        }
        System.clearProperty("gamesdk.update.url");
        // commit writes synchronously, so the next test starts with no stored last-check time.
        prefs.edit().clear().commit();
        // A file left at the download path would be installed by the next downloadPlugin call, as
        // the last test shows.
        new AppInfoProvider(app).getPathProvider().getDownloadFile(app).delete();
        // Dropping the singleton makes the next initSdk build a fresh UpdateManager.
        UpdateManager.instance = null;
        PluginHost.getInstance().installed.put(PKG, installed);
        PluginFacade.delegate = delegate;
    }

    private File plugin(String versionName, int versionCode) throws Exception {
        File file = tmp.newFile();
        // Version names and codes go together as in 2.1.0 and 2001000; the starting installed
        // version 2000000 (2.0.0) has the same form.
        Files.write(file.toPath(), ("package=" + PKG + "\nversionCode=" + versionCode + "\nversionName=" + versionName)
                .getBytes("UTF-8"));
        return file;
    }

    /** Starts an update server for the plugin file and points the update check at it. */
    private UpdateServer serve(File plugin, boolean forced) throws Exception {
        UpdateServer server = new UpdateServer(plugin, forced, "<b>新版本</b>");
        servers.add(server);
        // Checks read their URL from this property, so the latest serve call wins, while older
        // servers keep running until tearDown.
        System.setProperty("gamesdk.update.url", server.checkUrl());
        return server;
    }

    private int installedVersion() {
        return PluginFacade.getPackageInfo(PKG).versionCode;
    }

    /**
     * Polls the condition for up to 10 s. Each round idles the main looper so results posted there
     * can run, then sleeps 10 ms so background threads can go on. A last idle flushes work posted
     * just as the condition turned true.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void network(int type) {
        // Makes the given connection type the active, connected network, which decides the check
        // interval.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void optionalUpdateInstallsAndForcedUpdateAsksDownloadsAndRelaunches() throws Exception {
        serve(plugin("2.1.0", 2001000), false);
        OfflineGameSdk.initSdk(app, "id1", "key1");
        // The optional update needs no user step: the test only waits for the installed version to
        // change.
        await(() -> installedVersion() == 2001000);

        // Days later the server forces 2.2.0: the update screen asks, confirming downloads, installs and relaunches.
        prefs.edit().putLong(LAST, System.currentTimeMillis() - 4 * DAY).commit();
        serve(plugin("2.2.0", 2002000), true);
        OfflineGameSdk.initSdk(app, "id1", "key1");
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(UpdateActivity.class.getName(), started[0].getComponent().getClassName());
        // While the forced update waits on the user, the last-check time is -1 and the old version
        // stays installed.
        assertEquals(-1, prefs.getLong(LAST, 0));
        assertEquals(2001000, installedVersion());

        // Building the activity from the started intent shows the dialog, and its positive button
        // confirms the update.
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, started[0]).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The flow ends by killing the process, so by then the download and install are done; the
        // alarm checked below is what remains scheduled for the relaunch.
        await(() -> ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(2002000, installedVersion());
        assertEquals("正在下载更新 100%", activity.progressView.text.getText().toString());
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        assertTrue(System.currentTimeMillis() - prefs.getLong(LAST, 0) < DAY);
    }

    @Test
    public void checkRunsFirstThenOncePerDayOnWifiAndEveryThreeDaysOtherwise() throws Exception {
        serve(plugin("2.1.0", 2001000), false);
        final List<UpdateInfo> offered = new ArrayList<>();
        // Both callbacks add to one list, so its size counts offers of either kind.
        UpdateDownloader.UpdateCheckTask task = new UpdateDownloader.UpdateCheckTask(app, new AppInfoProvider(app),
                new UpdateDownloader.UpdateCallback() {
                    public void onForceUpdate(UpdateInfo updateInfo) {
                        offered.add(updateInfo);
                    }

                    public void onOptionalUpdate(UpdateInfo updateInfo) {
                        offered.add(updateInfo);
                    }
                });
        // With no stored last-check time the first run checks at once and offers the optional
        // 2.1.0.
        task.run();
        assertEquals(1, offered.size());
        assertTrue(offered.get(0).hasUpdate && !offered.get(0).forceUpdate);
        // {network, days since the last check, whether the check runs}
        Object[][] cases = {{ConnectivityManager.TYPE_WIFI, 0.9, false}, {ConnectivityManager.TYPE_WIFI, 1.1, true},
                {ConnectivityManager.TYPE_MOBILE, 2.9, false}, {ConnectivityManager.TYPE_MOBILE, 3.1, true}};
        for (Object[] c : cases) {
            network((Integer) c[0]);
            // For example, 1.1 days becomes 1.1 × 86,400,000 = 95,040,000 ms before now; the cast
            // drops any fraction of a millisecond.
            long last = System.currentTimeMillis() - (long) ((Double) c[1] * DAY);
            prefs.edit().putLong(LAST, last).commit();
            offered.clear();
            task.run();
            boolean runs = (Boolean) c[2];
            // The message names the network type and the days, so a failing case can be picked
            // out.
            assertEquals(c[0] + "/" + c[1], runs ? 1 : 0, offered.size());
            // The stored time changes exactly when the check runs, so a skipped check leaves the
            // written value in place.
            assertEquals(runs, prefs.getLong(LAST, 0) != last);
        }
    }

    @Test
    public void noUpdateOrAFailedRequestOffersNothing() throws Exception {
        final List<UpdateInfo> offered = new ArrayList<>();
        UpdateDownloader.UpdateCheckTask task = new UpdateDownloader.UpdateCheckTask(app, new AppInfoProvider(app),
                new UpdateDownloader.UpdateCallback() {
                    public void onForceUpdate(UpdateInfo updateInfo) {
                        offered.add(updateInfo);
                    }

                    public void onOptionalUpdate(UpdateInfo updateInfo) {
                        offered.add(updateInfo);
                    }
                });
        File other = tmp.newFile();
        Files.write(other.toPath(), "package=other\nversionName=9.0.0".getBytes("UTF-8"));
        File missing = new File(tmp.getRoot(), "missing");
        UpdateServer stopped = serve(plugin("3.0.0", 3000000), true);
        stopped.stop();
        // The failing cases are: the stopped server, a descriptor for another package with no
        // version code, a descriptor file that does not exist, the plugin download path asked as
        // if it were the check path, and no URL at all. Each serve here also sets the property,
        // and the loop overrides it.
        String[] failing = {stopped.checkUrl(), serve(other, true).checkUrl(), serve(missing, true).checkUrl(),
                serve(plugin("3.0.0", 3000000), true).checkUrl().replace("/check", "/plugin"), null};
        for (String url : failing) {
            if (url == null) {
                System.clearProperty("gamesdk.update.url");
            } else {
                System.setProperty("gamesdk.update.url", url);
            }
            try {
                // Every case must make the direct request throw HttpLoadException.
                ReflectUtils.requestUpdate(app, new AppInfoProvider(app));
                fail(url);
            } catch (HttpLoadException expected) {
            }
            // Clearing the last-check time makes task.run really check each time, yet no case
            // offers anything.
            prefs.edit().clear().commit();
            task.run();
        }
        // A server offering 2.0.0, the version already installed, offers no update either, and the
        // installed version stays at 2000000.
        serve(plugin("2.0.0", 2000000), true);
        prefs.edit().clear().commit();
        task.run();
        assertEquals(0, offered.size());
        assertEquals(2000000, installedVersion());
    }

    @Test
    public void failedDownloadInstallsNothingButAnEarlierDownloadIsInstalled() throws Exception {
        UpdateServer server = serve(plugin("2.1.0", 2001000), false);
        UpdateInfo info = ReflectUtils.requestUpdate(app, new AppInfoProvider(app));
        String url = info.downloadUrl;
        final List<Integer> progress = new ArrayList<>();
        DownloadPathProvider path = new AppInfoProvider(app).getPathProvider();
        // The first download uses a path the server does not serve; the second uses the real path
        // after the server is stopped. Neither leaves a file, reports progress or installs.
        info.downloadUrl = url.replace("/plugin", "/none");
        UpdateDownloader.downloadPlugin(app, path, info, progress::add);
        server.stop();
        info.downloadUrl = url;
        UpdateDownloader.downloadPlugin(app, path, info, progress::add);
        assertFalse(path.getDownloadFile(app).exists());
        assertEquals(0, progress.size());
        assertEquals(2000000, installedVersion());

        // a file left by an earlier download is installed before downloading again
        File earlier = path.getDownloadFile(app);
        // The server is stopped, so this install can only come from the file placed at the
        // download path; progress reports 100 first, and the file is gone afterwards.
        Files.copy(plugin("2.1.0", 2001000).toPath(), earlier.toPath());
        prefs.edit().putLong("update_package_size", 0).commit();
        UpdateDownloader.downloadPlugin(app, path, info, progress::add);
        assertEquals(2001000, installedVersion());
        assertEquals(100, (int) progress.get(0));
        assertFalse(earlier.exists());
    }
}
