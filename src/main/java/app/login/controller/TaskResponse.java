package app.login.controller;

import android.content.Intent;
import android.os.Bundle;

import app.account.aidl.AccountAuthResponse;

/**
 * Response binder passed to the bound service. Each call is re-posted to the controller's
 * main-thread handler.
 */
public final class TaskResponse extends AccountAuthResponse.Stub {
    public final BindTask task;

    public TaskResponse(BindTask bindTask) {
        task = bindTask;
    }

    @Override
    public void onError(int paramInt, String paramString) {
        BaseController.postTask(task.controller, new ErrorResultTask(this, paramInt, paramString));
    }

    @Override
    public void onResult(Bundle paramBundle) {
        BaseController.postTask(task.controller, new BundleResultTask(this, paramBundle));
    }

    @Override
    public void onIntent(Bundle paramBundle) {
        // Bundles without an "intent" key are ignored. The intent still goes through
        // startTransfer's checks.
        if (paramBundle.containsKey("intent")) {
            BaseController.startTransfer(task.controller, (Intent) paramBundle.getParcelable("intent"));
        }
    }
}
