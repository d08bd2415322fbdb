/*
 * A static front for a PluginRegistry: it forwards plugin lookups and component launches to the
 * registry held in delegate. Every method uses delegate without a check, so it must be assigned
 * before the first call or that call throws a NullPointerException. Starting a component can first
 * retarget the intent. It then goes through launchComponent, which reports the result to the
 * plugin manager's delegate. The activity and service lookups fetch the plugin's PluginInfo2 first
 * and return null when the registry has no such plugin.
 */
package app.proxy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.text.TextUtils;

import app.framework.PluginManager;
import app.framework.component.PluginInfo2;
import app.host.PluginRegistry;

public final class PluginFacade {

    /**
     * Ordered type list Context, ClassLoader, IBinder; anything matched against it must keep this
     * order.
     */
    public static final Class<?>[] bindTypes = new Class[]{Context.class, ClassLoader.class, IBinder.class};

    public static PluginRegistry delegate;

    /**
     * Ordered type list Context, ServiceCallback.
     */
    public static final Class<?>[] serviceTypes = new Class[]{Context.class, ServiceCallback.class};

    public static final IBinder getBinder(String pluginName, String componentName) {
        return delegate.getBinder(pluginName, componentName);
    }

    public static final PluginInfo2 getPluginInfo(String pluginName) {
        return delegate.getPluginInfo(pluginName);
    }

    public static final String getPluginName(ClassLoader classLoader) {
        return delegate.getPluginName(classLoader);
    }

    public static final boolean startComponent(Context context, Intent intent, String pluginName, String componentName, int version) {
        // The intent is retargeted only when both names are non-empty; otherwise it keeps whatever
        // component it already carried and is launched as is.
        if (!(TextUtils.isEmpty(pluginName) || TextUtils.isEmpty(componentName))) {
            intent.setComponent(PluginManager.createComponentName(pluginName, componentName));
        }
        return launchComponent(context, intent, pluginName, componentName, version);
    }

    public static final Context getPluginContext(String pluginName) {
        return delegate.getPluginContext(pluginName);
    }

    public static final ActivityInfo getActivityInfo(String pluginName, String componentName) {
        PluginInfo2 pluginInfo = delegate.getPluginInfo(pluginName);
        // An unknown plugin yields null rather than an exception, so callers must check the
        // result.
        return pluginInfo != null ? pluginInfo.getActivityInfo(componentName) : null;
    }

    public static final boolean launchComponent(Context context, Intent intent, String pluginName, String componentName, int version) {
        boolean result = delegate.launchComponent(context, intent, pluginName, componentName, version);
        // Every launch outcome is reported here, failures as well as successes, before the same
        // boolean is returned.
        PluginManager.getInstance().getDelegate().reportStartResult(pluginName, componentName, result);
        return result;
    }

    public static final PackageInfo getPackageInfo(String pluginName) {
        return delegate.getPackageInfo(pluginName);
    }

    public static final ServiceInfo getServiceInfo(String pluginName, String componentName) {
        PluginInfo2 pluginInfo = delegate.getPluginInfo(pluginName);
        // Same null rule as getActivityInfo: null when the registry returns no PluginInfo2.
        return pluginInfo != null ? pluginInfo.getServiceInfo(componentName) : null;
    }
}
