// Stand-in: the plugin host library's framework manager: component names and the start report, kept by PluginHost.
package app.framework;

import android.content.ComponentName;

import app.host.PluginHost;

public final class PluginManager {
    private static final PluginManager instance = new PluginManager();

    public interface Delegate {
        void reportStartResult(String pluginName, String componentName, boolean result);
    }

    public static PluginManager getInstance() {
        return instance;
    }

    public static ComponentName createComponentName(String pluginName, String componentName) {
        return new ComponentName(pluginName, componentName);
    }

    public Delegate getDelegate() {
        return PluginHost.getInstance();
    }
}
