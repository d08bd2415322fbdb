/*
 * Receives replies on the bound-service route as the callback BindTask passes to sendRequest.
 * Results and errors are wrapped in BundleResultTask and ErrorResultTask and posted to the main
 * thread; an intent reply skips the handler and goes to startTransfer.
 */
package app.login.controller;

import android.os.Bundle;

import app.account.aidl.AccountAuthResponse;

public final class TaskResponse extends AccountAuthResponse.Stub {
    public final BindTask task;

    public TaskResponse(BindTask bindTask) {
        task = bindTask;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        BaseController.postTask(task.controller, new ErrorResultTask(this, errorCode, errorMessage));
    }

    @Override
    public void onResult(Bundle bundle) {
        BaseController.postTask(task.controller, new BundleResultTask(this, bundle));
    }

    @Override
    public void onIntent(Bundle bundle) {
        if (bundle.containsKey("intent")) {
            BaseController.startTransfer(task.controller, bundle.getParcelable("intent"));
        }
    }
}
