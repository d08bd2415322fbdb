/*
 * Asks the game center's account service to apply a game config for the host package. The
 * constructor prepares a ServiceConnector for that service. pushConfig runs a one-shot AsyncTask
 * that gets the binder-backed interface, sends a type 3003 request and then unbinds. Failures are
 * only logged, and the logging is posted to the main thread.
 */
package app.gameconfig.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import app.account.aidl.AccountService;
import app.login.controller.ServiceConnector;
import app.util.ThreadUtils;

public final class GameConfigController{
    private Context context;
    /**
     * Built with the host package name; BinderConverter turns the connected binder into an
     * AccountService.
     */
    private ServiceConnector<AccountService> service;

    public GameConfigController(Context context) {
        this.context = context;
        BinderConverter converter = new BinderConverter();
        this.service = new ServiceConnector<>(context, converter, "com.meizu.account.auth.service",
                "com.meizu.gamecenter.service", context.getApplicationContext().getPackageName());
    }

    /**
     * Each call starts a new task, and that task unbinds the shared connector when it finishes.
     */
    public final void pushConfig() {
        (new SetConfigTask(this)).execute();
    }

    public final static class BinderConverter implements ServiceConnector.BinderFactory<AccountService> {
        @Override
        public final AccountService create(IBinder binder) {
            return AccountService.Stub.asInterface(binder);
        }
    }

    static final class SetConfigTask extends AsyncTask<Void, Void, Void> {
        final GameConfigController controller;

        SetConfigTask(GameConfigController controller) {
            super();
            this.controller = controller;
        }

        /**
         * Runs on the AsyncTask worker thread. A null service and a failed request both post
         * onServiceError to the main thread and return null.
         */
        public final Void sendConfig() {
            AccountService service = controller.service.getService();

            if (service == null){
                ThreadUtils.runOnMainThread(new Runnable() {
                    public final void run() {
                        GameConfigController.onServiceError();
                    }
                });
                return null;
            }
            try {
                Bundle bundle = new Bundle();
                bundle.putString("packageName", controller.context.getPackageName());
                bundle.putInt("type", 3003);
                // No callback is passed, so any reply is not read.
                service.request(bundle, null);
            } catch (RemoteException e) {
                Log.w("SetGameConfigController", e);
                ThreadUtils.runOnMainThread(new Runnable() {
                    public final void run() {
                        GameConfigController.onServiceError();
                    }
                });
            }
            return null;
        }

        @Override
        public final Void doInBackground(Void... params) {
            return sendConfig();
        }

        @Override
        public final void onPostExecute(Void result) {
            // Runs on the main thread after either outcome, so the binding is released whether the
            // request succeeded or failed.
            controller.service.unbind();
        }
    }

    public static void onServiceError(){
        Log.e("SetGameConfigController", "service exception");
    }
}
