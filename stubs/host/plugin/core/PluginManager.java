// Stand-in: the plugin host library's installer: installs a downloaded plugin file into PluginHost.
package host.plugin.core;

import com.qihoo360.replugin.model.PluginInfo;

import app.host.PluginHost;

public final class PluginManager {

    /**
     * Reads the plugin file; null when it is missing or not a plugin.
     */
    public static PluginInfo installPlugin(String path) {
        return PluginHost.getInstance().install(path);
    }

    /**
     * Makes an installed plugin the one the host serves.
     */
    public static void applyUpdate(PluginInfo pluginInfo) {
        PluginHost.getInstance().apply(pluginInfo);
    }
}
