// Stand-in: the plugin host library's component table of one installed plugin.
package app.framework.component;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;

public class PluginInfo2 {
    private final PackageInfo packageInfo;

    public PluginInfo2(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public ActivityInfo getActivityInfo(String componentName) {
        if (packageInfo.activities != null) {
            for (ActivityInfo info : packageInfo.activities) {
                if (info.name.equals(componentName)) {
                    return info;
                }
            }
        }
        return null;
    }

    public ServiceInfo getServiceInfo(String componentName) {
        if (packageInfo.services != null) {
            for (ServiceInfo info : packageInfo.services) {
                if (info.name.equals(componentName)) {
                    return info;
                }
            }
        }
        return null;
    }
}
