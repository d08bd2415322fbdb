// Stand-in: what the game center app's transfer activity (com.meizu.account.login.TransferActivity) does with the
// intent it is started with. With a "binder_response" binder it answers the request in the extras through that
// binder's transactions (1 result, 2 error, 3 intent); without one it only announces that the app runs.
package com.meizu.gamecenter.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.account.aidl.AccountAuthResponse;

public final class TransferActivityAnswer {
    private static final String DESCRIPTOR = "com.meizu.account.IAccountAuthResponse";

    /** Answers the request the intent carries, as the service would; or sends the run broadcast. */
    public static void answer(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || extras.getBinder("binder_response") == null) {
            context.sendBroadcast(new Intent("com.meizu.gamecenter.service.run"));
            return;
        }
        GameCenterAccountService.answer(extras, new BinderResponse(extras.getBinder("binder_response")));
    }

    /** Sends the given result bundle (transaction 1). */
    public static void sendResult(Intent intent, Bundle result) {
        response(intent).onResult(result);
    }

    /** Sends an error (transaction 2). */
    public static void sendError(Intent intent, int code, String message) {
        response(intent).onError(code, message);
    }

    /** Sends a bundle holding an "intent" to start (transaction 3). */
    public static void sendIntent(Intent intent, Bundle bundle) {
        response(intent).onIntent(bundle);
    }

    private static AccountAuthResponse response(Intent intent) {
        return new BinderResponse(intent.getExtras().getBinder("binder_response"));
    }

    private static final class BinderResponse implements AccountAuthResponse {
        private final IBinder binder;

        BinderResponse(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        @Override
        public void onResult(Bundle result) {
            transact(1, result, 0, null);
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            transact(2, null, errorCode, errorMessage);
        }

        @Override
        public void onIntent(Bundle intent) {
            transact(3, intent, 0, null);
        }

        private void transact(int code, Bundle bundle, int errorCode, String errorMessage) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                if (code == 2) {
                    data.writeInt(errorCode);
                    data.writeString(errorMessage);
                } else if (bundle != null) {
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                binder.transact(code, data, reply, 0);
                reply.readException();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
