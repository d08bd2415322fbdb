// Stand-in: the plugin host library's registry interface, as PluginFacade delegates to it. PluginHost implements it.
package app.host;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import app.framework.component.PluginInfo2;

public interface PluginRegistry {
    IBinder getBinder(String pluginName, String componentName);

    PluginInfo2 getPluginInfo(String pluginName);

    String getPluginName(ClassLoader classLoader);

    Context getPluginContext(String pluginName);

    boolean launchComponent(Context context, Intent intent, String pluginName, String componentName, int version);

    PackageInfo getPackageInfo(String pluginName);
}
