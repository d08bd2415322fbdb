/*
 * Wraps the PlatformService binder exported by the offline game service plugin behind the same
 * PlatformService interface, so OfflineGameSdk can hold it as a local stub. Each method forwards
 * to the wrapped service and does nothing if that service was never obtained. Each method catches
 * any exception instead of letting it reach the caller. Only login and pay report failures to
 * their callback.
 */
package app.plugin.client;

import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import app.game.platform.aidl.PlatformCallback;
import app.game.platform.aidl.PlatformService;
import app.proxy.PluginFacade;

public class OfflinePluginClient extends PlatformService.Stub {
    /**
     * Null when the plugin exposes no binder at construction. It is never looked up again, so such
     * an instance stays inert.
     */
    private PlatformService service;
    private final String tag = OfflinePluginClient.class.getSimpleName();

    public OfflinePluginClient() {
        // Looked up only here, so the plugin must already provide the binder when the client is
        // built.
        IBinder binder = PluginFacade.getBinder("com.meizu.gameservice.offline", "PluginGameCenterPlatform");
        if (binder != null) {
            service = PlatformService.Stub.asInterface(binder);
        }
    }

    /**
     * When the wrapped service is absent, the callback is never invoked; a failed call reports
     * error 100.
     */
    @Override
    public final void login(final Bundle params, PlatformCallback callback) {
        if (service == null) return;
        try {
            service.login(params, callback);

        } catch (Exception e) {
            // Exceptions are logged and reported to the callback as error 100, so callers'
            // RemoteException handlers do not see failures from the plugin.
            Log.w(tag, e);
            callback.onError(100, "游戏服务发生异常");
        }
    }

    @Override
    public final void init(Bundle params) {
        if (service == null) return;
        params.getString("appid");
        params.getString("appkey");
        try {
            service.init(params);
        } catch (Exception e) {
            Log.w(tag, e);
        }
    }

    @Override
    public final void pay(final Bundle params, PlatformCallback callback) {
        if (service == null) return;
        try {
            service.pay(params, callback);
        } catch (Exception e) {
            Log.w(tag, e);
            // Reports the same error 100 as login.
            callback.onError(100, "游戏服务发生异常");
        }
    }

    @Override
    public final void send(final Bundle params) {
        if (service == null) return;
        try {
            service.send(params);
        } catch (Exception e) {
            Log.w(tag, e);
        }
    }

    @Override
    public final void request(final Bundle params, PlatformCallback callback) {
        if (service == null) return;
        try {
            service.request(params, callback);
        } catch (Exception e) {
            Log.w(tag, e);
        }
    }

    @Override
    public final void reportAppInfo(final Bundle params) {
        if (service == null) return;
        try {
            service.reportAppInfo(params);
        } catch (Exception e) {
            Log.w(tag, e);
        }
    }

    @Override
    public final void setCallback(final PlatformCallback callback) {
        if (service == null) return;
        try {
            service.setCallback(callback);
        } catch (Exception e) {
            Log.w(tag, e);
        }
    }

}
