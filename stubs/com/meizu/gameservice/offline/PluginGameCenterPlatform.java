// Stand-in: the offline game service plugin's platform binder ("PluginGameCenterPlatform"), a sign-in and billing
// stand-in. Login answers an account built from the request; pay answers unpaid unless a test sets paid.
package com.meizu.gameservice.offline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.game.platform.aidl.PlatformCallback;
import app.game.platform.aidl.PlatformService;

public class PluginGameCenterPlatform extends PlatformService.Stub {
    /** Set by a test's own call: pay then answers paid. */
    public static boolean paid;

    public Bundle initParams;
    public Bundle appInfo;
    public Bundle sent;
    public Bundle requested;
    public PlatformCallback requestCallback;
    public PlatformCallback callback;

    public PluginGameCenterPlatform() {
    }

    @Override
    public void init(Bundle params) {
        initParams = params;
    }

    /** Missing appid/appkey fail; otherwise the account is derived from appid and packageName. */
    @Override
    public void login(Bundle params, PlatformCallback callback) {
        String appId = params.getString("appid");
        String appKey = params.getString("appkey");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            post(callback, null, 1, "appid/appkey missing");
            return;
        }
        String uid = Integer.toHexString((appId + "|" + params.getString("packageName")).hashCode());
        Bundle result = new Bundle();
        result.putInt("code", 0);
        result.putString("uid", uid);
        result.putString("user_name", "player_" + uid);
        result.putString("access_token", Integer.toHexString((uid + "|" + appKey).hashCode()));
        post(callback, result, 0, null);
    }

    /** An order without orderId fails; otherwise paid only when a test set it. */
    @Override
    public void pay(Bundle params, PlatformCallback callback) {
        if (TextUtils.isEmpty(params.getString("orderId"))) {
            post(callback, null, 1, "orderId missing");
        } else if (paid) {
            Bundle result = new Bundle();
            result.putInt("code", 0);
            result.putString("msg", "paid");
            post(callback, result, 0, null);
        } else {
            post(callback, null, 1, "unpaid");
        }
    }

    @Override
    public void send(Bundle params) {
        sent = params;
    }

    @Override
    public void request(Bundle params, PlatformCallback callback) {
        requested = params;
        requestCallback = callback;
    }

    @Override
    public void reportAppInfo(Bundle params) {
        appInfo = params;
    }

    @Override
    public void setCallback(PlatformCallback callback) {
        this.callback = callback;
    }

    private void post(final PlatformCallback callback, final Bundle result, final int code, final String info) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(code, info);
                }
            }
        });
    }
}
