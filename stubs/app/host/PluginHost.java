// Stand-in: the plugin host library (what PluginFacade.delegate, ServiceFacade.delegate and the plugin managers stand
// for). Keeps its installed plugins in memory, with the offline game plugin installed. A plugin file is a properties
// file: package, versionCode, versionName, activities and services (comma-separated class names).
package app.host;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.text.TextUtils;

import com.meizu.gameservice.offline.PluginGameCenterPlatform;
import com.qihoo360.replugin.model.PluginInfo;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import app.framework.PluginManager;
import app.framework.component.PluginInfo2;

public final class PluginHost implements PluginRegistry, DelegateService, PluginManager.Delegate {
    private static PluginHost instance;

    public static final class Plugin {
        public final PackageInfo packageInfo;
        public final Map<String, IBinder> binders = new HashMap<>();
        public final ClassLoader classLoader = new ClassLoader(PluginHost.class.getClassLoader()) {
        };

        Plugin(PackageInfo packageInfo) {
            this.packageInfo = packageInfo;
        }
    }

    public Context context;
    public final Map<String, Plugin> installed = new HashMap<>();
    public final Map<String, Plugin> downloaded = new HashMap<>();
    /** "plugin/component=result" for every component start the facade reported. */
    public final List<String> startResults = new ArrayList<>();

    public static synchronized PluginHost getInstance() {
        if (instance == null) {
            instance = new PluginHost();
            Plugin offline = new Plugin(packageInfo("com.meizu.gameservice.offline", 2000000, "2.0.0", "", ""));
            offline.binders.put("PluginGameCenterPlatform", new PluginGameCenterPlatform());
            instance.installed.put("com.meizu.gameservice.offline", offline);
        }
        return instance;
    }

    /** The app's start attaches the host to its context, as a host library would be. */
    public static PluginHost attach(Context context) {
        PluginHost host = getInstance();
        host.context = context.getApplicationContext();
        return host;
    }

    private static PackageInfo packageInfo(String name, int versionCode, String versionName, String activities, String services) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = versionCode;
        info.versionName = versionName;
        List<ActivityInfo> activityInfos = new ArrayList<>();
        for (String activity : TextUtils.split(activities, ",")) {
            ActivityInfo activityInfo = new ActivityInfo();
            activityInfo.packageName = name;
            activityInfo.name = activity.trim();
            activityInfos.add(activityInfo);
        }
        List<ServiceInfo> serviceInfos = new ArrayList<>();
        for (String service : TextUtils.split(services, ",")) {
            ServiceInfo serviceInfo = new ServiceInfo();
            serviceInfo.packageName = name;
            serviceInfo.name = service.trim();
            serviceInfos.add(serviceInfo);
        }
        info.activities = activityInfos.toArray(new ActivityInfo[0]);
        info.services = serviceInfos.toArray(new ServiceInfo[0]);
        return info;
    }

    public synchronized PluginInfo install(String path) {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            properties.load(in);
            String name = properties.getProperty("package");
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            int versionCode = Integer.parseInt(properties.getProperty("versionCode", "0").trim());
            downloaded.put(name, new Plugin(packageInfo(name, versionCode, properties.getProperty("versionName", ""),
                    properties.getProperty("activities", ""), properties.getProperty("services", ""))));
            return new PluginInfo(name, versionCode, path);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void apply(PluginInfo pluginInfo) {
        Plugin plugin = downloaded.remove(pluginInfo.getName());
        if (plugin != null) {
            Plugin old = installed.put(pluginInfo.getName(), plugin);
            if (old != null) {
                plugin.binders.putAll(old.binders);
            }
        }
    }

    private synchronized Plugin plugin(String name) {
        return name != null ? installed.get(name) : null;
    }

    @Override
    public IBinder getBinder(String pluginName, String componentName) {
        Plugin plugin = plugin(pluginName);
        return plugin != null ? plugin.binders.get(componentName) : null;
    }

    @Override
    public PluginInfo2 getPluginInfo(String pluginName) {
        Plugin plugin = plugin(pluginName);
        return plugin != null ? new PluginInfo2(plugin.packageInfo) : null;
    }

    @Override
    public synchronized String getPluginName(ClassLoader classLoader) {
        for (Map.Entry<String, Plugin> entry : installed.entrySet()) {
            if (entry.getValue().classLoader == classLoader) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public Context getPluginContext(String pluginName) {
        return plugin(pluginName) != null && context != null ? new ContextWrapper(context) : null;
    }

    /** Starts the component when the plugin declares it as an activity. */
    @Override
    public boolean launchComponent(Context context, Intent intent, String pluginName, String componentName, int version) {
        PluginInfo2 info = getPluginInfo(pluginName);
        if (info == null || info.getActivityInfo(componentName) == null) {
            return false;
        }
        return launchIntent(context, intent);
    }

    @Override
    public PackageInfo getPackageInfo(String pluginName) {
        Plugin plugin = plugin(pluginName);
        return plugin != null ? plugin.packageInfo : null;
    }

    @Override
    public String getProperty(String key) {
        return System.getProperty(key);
    }

    @Override
    public boolean launchIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The host app and its installed plugins have access. */
    @Override
    public boolean checkAccess(String packageName, String accessType) {
        return plugin(packageName) != null || (context != null && context.getPackageName().equals(packageName));
    }

    @Override
    public synchronized void reportStartResult(String pluginName, String componentName, boolean result) {
        startResults.add(pluginName + "/" + componentName + "=" + result);
    }
}
