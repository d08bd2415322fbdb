/*
 * Checks that the static PluginFacade and ServiceFacade answer by forwarding to a PluginHost.
 * setUp attaches a host to the Robolectric application and makes it the delegate of both facades.
 * It then writes a key=value plugin descriptor to the cache directory and installs it through
 * PluginManager, so every test sees a plugin "demo" with one activity and one service. The tests
 * compare the facades' answers with the host's own state, such as its installed map and the start
 * results it records.
 */
package app.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.host.PluginHost;
import host.plugin.core.PluginManager;

@RunWith(RobolectricTestRunner.class)
public class PluginFacadeTest {
    private Application app;
    private PluginHost host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = PluginHost.attach(app);
        // The delegate is a static field, so it has to point at this host before any facade call
        // below.
        PluginFacade.delegate = host;
        ServiceFacade.delegate = host;
        File file = new File(app.getCacheDir(), "demo.plugin");
        FileWriter writer = new FileWriter(file);
        // The descriptor is newline-separated key=value lines; demo.Main is listed only as an
        // activity and demo.Sync only as a service, which lets the lookups below tell the two
        // kinds apart.
        writer.write("package=demo\nversionCode=3001002\nversionName=3.1.2\nactivities=demo.Main\nservices=demo.Sync\n");
        writer.close();
        PluginInfo info = PluginManager.installPlugin(file.getAbsolutePath());
        // Installing yields a PluginInfo, which is then applied; the tests query "demo" only after
        // both steps.
        PluginManager.applyUpdate(info);
    }

    @Test
    public void pluginFacadeAnswersThroughTheHost() {
        assertNotNull(PluginFacade.getBinder("com.meizu.gameservice.offline", "PluginGameCenterPlatform"));
        // The binder name alone is not enough: the same name asked of "demo" gives null.
        assertNull(PluginFacade.getBinder("demo", "PluginGameCenterPlatform"));
        assertEquals(3001002, PluginFacade.getPackageInfo("demo").versionCode);
        assertEquals("demo.Main", PluginFacade.getActivityInfo("demo", "demo.Main").name);
        // A name declared only as a service is not found as an activity, and an unknown package
        // gives null rather than an error.
        assertNull(PluginFacade.getActivityInfo("demo", "demo.Sync"));
        assertEquals("demo.Sync", PluginFacade.getServiceInfo("demo", "demo.Sync").name);
        assertNull(PluginFacade.getServiceInfo("absent", "demo.Sync"));
        assertNotNull(PluginFacade.getPluginContext("demo"));
        // getPluginName maps a class loader back to its plugin; the test's own loader belongs to
        // no plugin and gives null.
        assertEquals("demo", PluginFacade.getPluginName(host.installed.get("demo").classLoader));
        assertNull(PluginFacade.getPluginName(getClass().getClassLoader()));
    }

    @Test
    public void startComponentNamesTheComponentAndReportsTheResult() {
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK; the same
        // intent is reused for both starts.
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(PluginFacade.startComponent(app, intent, "demo", "demo.Main", 1));
        assertEquals("demo/demo.Main", shadowOf(app).getNextStartedActivity().getComponent().flattenToString());
        assertFalse(PluginFacade.startComponent(app, intent, "demo", "demo.Missing", 1));
        // The host logs each start as "package/class=result" in call order, so the last two
        // entries belong to the two calls above.
        assertEquals("demo/demo.Main=true", host.startResults.get(host.startResults.size() - 2));
        assertEquals("demo/demo.Missing=false", host.startResults.get(host.startResults.size() - 1));
    }

    @Test
    public void serviceFacadeAnswersThroughTheHost() {
        System.setProperty("host.channel", "test");
        assertEquals("test", ServiceFacade.getProperty("host.channel"));
        System.clearProperty("host.channel");
        assertTrue(ServiceFacade.launchIntent(app,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        // Access is granted to the installed plugin and to the host app's own package, and refused
        // for an unknown package.
        assertTrue(ServiceFacade.checkAccess("demo", "binder"));
        assertTrue(ServiceFacade.checkAccess(app.getPackageName(), "binder"));
        assertFalse(ServiceFacade.checkAccess("other.app", "binder"));
    }
}
