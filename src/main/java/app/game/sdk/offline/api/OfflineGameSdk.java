/*
 * Static entry point for an offline game SDK. initSdk stores the app id and key and creates one
 * plugin-backed PlatformService; later login, pay and report calls read those statics. Login and
 * pay each choose one of two routes. When the package com.meizu.gamecenter.service is installed
 * with version code 4008005 or higher, they go through LoginController or PayController. Otherwise
 * they send Bundles to the plugin service and adapt its PlatformCallback replies to the Mz
 * listeners. Because each path depends on the statics, initSdk must run first; before that the
 * credentials and the service are null.
 */
package app.game.sdk.offline.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.game.platform.aidl.PlatformCallback;
import app.game.platform.aidl.PlatformService;
import account.AccountHolder;
import app.config.AppCredentials;
import app.login.controller.LoginController;
import app.game.sdk.login.controller.PayController;
import app.login.controller.ReflectUtils;
import app.plugin.client.OfflinePluginClient;
import app.gameconfig.service.GameConfigController;
import app.update.UpdateManager;
import app.util.AppInfoProvider;
import app.util.ThreadUtils;
import app.proxy.PluginFacade;

import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.model.model.MzBuyInfo;

public class OfflineGameSdk {

    /**
     * Replaced by each initSdk call and read by login, pay and reportAppInfo; null until initSdk
     * runs.
     */
    private static String appId;
    private static String appKey;
    /**
     * Created by the first initSdk call and kept afterwards; later initSdk calls only replace the
     * credentials.
     */
    private static PlatformService.Stub service;

    /**
     * Synchronized, so two concurrent calls cannot both see a null service and build two clients.
     * Plugin init and the config push are posted to the main thread and the update check runs in
     * the background, so initSdk returns before either finishes.
     */
    public static final synchronized void initSdk(final Context context, final String id, final String key) {
        Log.i("GameSDK", "call initInterfaceOff");
        appId = id;
        appKey = key;
        if (service == null) {
            service = new OfflinePluginClient();
        }

        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                if (service != null) {
                    // Uses the id and key passed to this call rather than the statics, so a later
                    // initSdk cannot change what this posted task sends.
                    Bundle params = new Bundle();
                    params.putString("appid", id);
                    params.putString("appkey", key);
                    try {

                        service.init(params);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // The config push happens only when the game center service is installed at the
                // required version; with an older or missing package nothing is pushed.
                if (ReflectUtils.isInstalled(context, "com.meizu.gamecenter.service")
                        && ReflectUtils.getVersionCode("com.meizu.gamecenter.service", context) >= 4008005) {
                    new GameConfigController(context).pushConfig();
                }
            }
        });

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public final void run() {
                UpdateManager.getInstance().checkUpdate(context, new AppInfoProvider(context));
            }
        });
    }

    /**
     * Returns at once; the login runs on the main thread, and the result reaches the listener
     * through whichever route is chosen.
     */
    public static final void loginOffline(final Activity lastActivity, final MzLoginListener listener) {
        Log.i("GameSDK", "call loginInterfaceOff");

        ThreadUtils.runOnMainThread(new Runnable() {
            public final void run() {
                if (ReflectUtils.isInstalled(lastActivity, "com.meizu.gamecenter.service")
                        && ReflectUtils.getVersionCode("com.meizu.gamecenter.service", lastActivity) >= 4008005) {
                    // AppCredentials throws IllegalArgumentException unless initSdk has stored a
                    // non-empty id and key, so this route needs initialization first.
                    LoginController controller = new LoginController(lastActivity, listener, new AppCredentials(appId, appKey));
                    controller.startRequest(7);
                } else {
                    // With no service, this route never calls the listener.
                    if (service != null) {
                        try {
                            Bundle params = new Bundle();
                            params.putString("appid", appId);
                            params.putString("appkey", appKey);
                            params.putString("packageName", lastActivity.getApplication().getPackageName());
                            // If the plugin's package info is missing, the request carries version
                            // code 0.
                            PackageInfo info = PluginFacade.getPackageInfo("com.meizu.gameservice.offline");
                            params.putString("vc", String.valueOf(info != null ? info.versionCode : 0));
                            params.putString("vn", String.valueOf(info != null ? info.versionName : 0));

                            service.login(params, new LoginCallbackAdapter(listener));
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Converts plugin login replies into MzLoginListener calls. Success reads the code, user name,
     * uid, access token and message from the reply Bundle; errors pass a null account.
     */
    public static final class LoginCallbackAdapter extends PlatformCallback.Stub {
        private MzLoginListener listener;

        public LoginCallbackAdapter(MzLoginListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onSuccess(Bundle responseBundle) {

            int code = responseBundle.getInt("code");

            MzAccountInfo mzAccountInfo = new MzAccountInfo(responseBundle.getString("user_name"), responseBundle.getString("uid"), responseBundle.getString("access_token"));
            String info = responseBundle.getString("msg");

            listener.onLoginResult(code, mzAccountInfo, info);
        }

        @Override
        public final void onError(int code, String info) {
            listener.onLoginResult(code, null, info);
        }

        /**
         * Intermediate messages are ignored during login.
         */
        @Override
        public final void onMessage(Bundle responseBundle) {
        }
    }

    /**
     * Unlike login, this runs on the caller's thread. The controller route also needs an account
     * in AccountHolder. Without one, or when the game center is old or missing, payment goes
     * straight to the plugin service.
     */
    public static final void singlePay(final Activity activity, final Bundle bundle, final MzPayListener listener) {
        Log.i("GameSDK", "call singlePayInterface");

        if (ReflectUtils.isInstalled(activity, "com.meizu.gamecenter.service")
                && ReflectUtils.getVersionCode("com.meizu.gamecenter.service", activity) >= 4008005
                && AccountHolder.getInstance().getAccount() != null) {
            PayController controller = new PayController(activity, new MzPayListener() {
                @Override
                public final void onPayResult(int code, Bundle responseBundle, String info) {

                    // any other result code falls back to paying through the offline plugin
                    if (code == 0 || code == 2) {
                        listener.onPayResult(code, responseBundle, info);
                    } else {
                        payFallback(bundle, listener);
                    }
                }
            }, new AppCredentials(appId, appKey), MzBuyInfo.fromBundle(bundle));

            controller.startRequest(2);
        } else {
            payWithService(bundle, listener);
        }
    }

    /**
     * Sends the original request Bundle, unchanged, through the plugin service.
     */
    private static void payFallback(Bundle requestBundle, MzPayListener listener) {
        payWithService(requestBundle, listener);
    }

    /**
     * On success, the listener receives the original request Bundle together with the reply's code
     * and message; on error, it receives a null Bundle. With no service, the listener is not
     * called.
     */
    private static final void payWithService(final Bundle requestBundle, final MzPayListener listener) {
        if (service != null) {
            try {
                service.pay(requestBundle, new PlatformCallback.Stub() {
                    @Override
                    public void onSuccess(Bundle responseBundle) {
                        int code = responseBundle.getInt("code");
                        String info = responseBundle.getString("msg");

                        listener.onPayResult(code, requestBundle, info);
                    }

                    @Override
                    public void onError(int code, String info) {
                        listener.onPayResult(code, null, info);
                    }

                    @Override
                    public void onMessage(Bundle responseBundle) {

                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static PlatformService.Stub getService() {
        return service;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    /**
     * Sends the id, key and host package name to the plugin. It does nothing before initSdk has
     * created the service, and any exception, not just RemoteException, is printed and swallowed.
     */
    public static final void reportAppInfo(Activity activity) {
        if (service != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("appid", appId);
                bundle.putString("appkey", appKey);
                bundle.putString("packageName", activity.getApplication().getPackageName());
                service.reportAppInfo(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
