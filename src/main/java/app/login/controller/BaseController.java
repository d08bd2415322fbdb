/*
 * Runs one account-service request for an activity by one of two routes and hands the outcome to
 * subclass callbacks. startRequest either sends the subclass's bundle, with a ResponseCallback
 * binder, in an explicit intent to the game service's transfer activity, or calls bindOrFallback,
 * which builds a ServiceConnector and runs BindTask so sendRequest reaches the bound service.
 * Replies and failures are posted through the main-looper handler, so onResult, onServiceError and
 * onServiceException run on the UI thread.
 */
package app.login.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import app.account.aidl.AccountAuthResponse;
import app.account.aidl.AccountService;
import app.config.AppCredentials;

public abstract class BaseController extends ServiceClient{
    private static final String TAG = "BaseController";
    public Activity activity;
    public AppCredentials appConfig;
    /**
     * Bound to the main looper; postToMain uses it so calls from binder or background threads
     * reach subclasses on the UI thread.
     */
    public Handler handler;
    /**
     * Stored before any bundle is built, since subclasses read it to choose bundle fields and
     * result handling.
     */
    public int requestType;
    /**
     * Replaced on each bindOrFallback; BindTask fetches the service from it and unbinds it
     * afterwards.
     */
    public ServiceConnector<AccountService> serviceHolder;
    /**
     * Set only on the delayed-bind path; removed by TransferReceiver after its broadcast, or at
     * once if the launch fails.
     */
    public BroadcastReceiver receiver;

    public BaseController(Activity activity, AppCredentials appCredentials) {
        this.activity = activity;
        handler = new Handler(activity.getMainLooper());
        appConfig = appCredentials;
        if (activity == null)
        {
            throw new IllegalArgumentException("activity cant be null!");
        }
    }

    public final void startRequest(int requestType) {
        this.requestType = requestType;
        // Types 1 to 5 and 7 may use the transfer activity; 6 and any other value bind directly.
        boolean usesTransferActivity = requestType == 1 ||
                requestType == 2 ||
                requestType == 3 ||
                requestType == 4 ||
                requestType == 5 ||
                requestType == 7;
        if (usesTransferActivity) {
            // Needs API 18 or later, where Bundle.putBinder exists, and service version at least
            // 4008005; version 4008004 falls to bindOrFallback.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) && (PackageVersion.getVersionCode("com.meizu.gamecenter.service", activity) >= 4008005)) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.meizu.gamecenter.service", "com.meizu.account.login.TransferActivity"));
                    Bundle bundle = buildRequestBundle();
                    if(bundle == null) {
                        bundle = new Bundle();
                    }
                    putUiVisibility(bundle);
                    bundle.putBinder("binder_response", new ResponseCallback(this));
                    intent.putExtras(bundle);
                    // launchActivity catches its own start failures, so the catch below only sees
                    // errors from building the intent or bundle.
                    launchActivity(intent);
                    return;
                } catch (Exception e) {
                    Log.w(TAG, e);
                    postToMain(new StartFailureTask(this));
                }
            } else {
                bindOrFallback(requestType);
            }
        } else {
            bindOrFallback(requestType);
        }
    }

    public final void bindOrFallback(int requestType) {
        BinderConverter binderConverter = new BinderConverter();
        serviceHolder = new ServiceConnector<>(this.activity, binderConverter, "com.meizu.account.auth.service", "com.meizu.gamecenter.service", this.activity.getApplication().getPackageName());

        this.requestType = requestType;
        // With service version 43 or above and type 1 or 2, binding waits: a receiver for the run
        // broadcast is registered, the transfer activity starts, and TransferReceiver binds on
        // arrival. Version 42, or type 3, binds at once.
        if(PackageVersion.getVersionCode("com.meizu.gamecenter.service", this.activity) >= 43 && (requestType == 1 || requestType == 2)) {
            IntentFilter intentFilter = new IntentFilter("com.meizu.gamecenter.service.run");
            this.receiver = new TransferReceiver(this);
            this.activity.getApplicationContext().registerReceiver(this.receiver, intentFilter);
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ComponentName component = new ComponentName("com.meizu.gamecenter.service", "com.meizu.account.login.TransferActivity");
                        intent.setComponent(component);
                        BaseController.this.activity.startActivity(intent);
                    } catch (Exception exception) {
                        Log.w(TAG, exception);
                        // The launch failed, so the receiver is removed here instead of staying
                        // registered, then error 6 is reported through StartFailureTask.
                        BaseController.this.activity.getApplicationContext().unregisterReceiver(BaseController.this.receiver);
                        postToMain(new StartFailureTask(BaseController.this));
                    }

                }
            });
        } else {
            bindService();
        }
    }

    public abstract Bundle buildRequestBundle();

    public abstract void sendRequest(AccountService service, AccountAuthResponse response) throws RemoteException;

    public abstract void onServiceError(int errorCode, String errorMessage);

    public abstract void onResult(Bundle bundle);

    @Override
    public final void retryBind() {
        Log.i(TAG, "retry bind service");
        bindService();
    }

    public final void bindService()
    {
        // A new BindTask each time, since an AsyncTask instance can run only once; retryBind
        // reuses the current serviceHolder this way.
        new BindTask(this).execute();
    }


    public abstract void onServiceException();

    public static void postTask(BaseController baseController, Runnable runnable) {
        baseController.postToMain(runnable);
    }

    public static BroadcastReceiver getReceiver(BaseController baseController) {
        return baseController.receiver;
    }

    /**
     * Launches an intent the service sent back. It rejects one that resolves to no activity or to
     * this app's own package, pins the resolved component, and clears the URI permission grant
     * flags so the launch passes on no URI access. A null intent goes straight to launchActivity.
     */
    public static void startTransfer(final BaseController baseController, Intent intent) {
        if (intent != null) {
            ComponentName target = intent.resolveActivity(baseController.activity.getPackageManager());
            if (target == null || baseController.activity.getPackageName().equals(target.getPackageName())) {
                Log.w(TAG, "transfer intent rejected: " + target);
                baseController.postToMain(new Runnable() {
                    public void run() {
                        baseController.onServiceException();
                    }
                });
                return;
            }
            intent.setComponent(target);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        }
        baseController.launchActivity(intent);
    }

    public static ServiceConnector<AccountService> getServiceHolder(BaseController baseController) {
        return baseController.serviceHolder;
    }

    public final void postToMain(Runnable task) {
        handler.post(task);
    }

    /**
     * Can be called off the main thread; a start exception is logged and reported through
     * onServiceException on the UI thread instead of thrown.
     */
    public final void launchActivity(final Intent intent)
    {
        try
        {
            activity.startActivity(intent);
        }
        catch (Exception exception)
        {
            Log.w(TAG, exception);
            postToMain(new Runnable()
            {
                public void run()
                {
                    BaseController.this.onServiceException();
                }
            });
        }
    }

    /**
     * Reads the flags from the activity's decor view, so the activity window must exist.
     */
    public final void putUiVisibility(Bundle bundle) {
        bundle.putInt("systemUiVisibility", activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    public static void bindServiceFor(BaseController baseController) {
        baseController.bindService();
    }

}
