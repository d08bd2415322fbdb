// Stand-in: the game center app's account service (package com.meizu.gamecenter.service, action
// com.meizu.account.auth.service), a sign-in and billing stand-in. Login answers an account built from the request;
// pay answers unpaid unless a test sets paid; the config push (type 3003) is kept.
package com.meizu.gamecenter.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.account.aidl.AccountAuthResponse;
import app.account.aidl.AccountService;

public class GameCenterAccountService extends AccountService.Stub {
    /** Set by a test's own call: pay then answers paid. */
    public static boolean paid;

    /** Every request received, config pushes included. */
    public final List<Bundle> requests = new ArrayList<>();

    /**
     * The service as another process hands it out: a binder without the local interface, so
     * callers go through AccountService's proxy and this Stub's onTransact.
     */
    public IBinder remoteBinder() {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return GameCenterAccountService.this.onTransact(code, data, reply, flags);
            }
        };
    }

    @Override
    public void request(final Bundle request, final AccountAuthResponse response) {
        synchronized (requests) {
            requests.add(request);
        }
        if (response == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                answer(request, response);
            }
        });
    }

    /**
     * Login (any type but 2): missing appid/appkey/packageName fail, otherwise the account is derived
     * from them. Pay (type 2): an order without orderId or account fails; otherwise paid only when a
     * test set it.
     */
    static void answer(Bundle request, AccountAuthResponse response) {
        String appId = request.getString("appid");
        String packageName = request.getString("packageName");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(request.getString("appkey")) || TextUtils.isEmpty(packageName)) {
            response.onError(1, "appid/appkey missing");
            return;
        }
        Bundle result = new Bundle();
        if (request.getInt("login_request_type") != 2) {
            String uid = Integer.toHexString((appId + "|" + packageName).hashCode());
            result.putString("accountUid", uid);
            result.putString("accountName", "player_" + uid);
            result.putString("authToken", Integer.toHexString((uid + "|" + request.getString("appkey")).hashCode()));
            response.onResult(result);
        } else if (TextUtils.isEmpty(request.getString("orderId")) || TextUtils.isEmpty(request.getString("uid"))) {
            response.onError(1, "order or account missing");
        } else if (paid) {
            result.putInt("code", 0);
            result.putString("msg", "paid");
            response.onResult(result);
        } else {
            response.onError(1, "unpaid");
        }
    }
}
