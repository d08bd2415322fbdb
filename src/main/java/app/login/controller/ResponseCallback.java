/*
 * Receives replies on the transfer-activity route through the binder placed in the launch intent.
 * Results and errors may arrive on binder threads, so each is posted to the controller's
 * main-thread handler before reaching onResult or onServiceError; an intent reply goes to
 * startTransfer, which posts its own failures.
 */
package app.login.controller;

import android.content.Intent;
import android.os.Bundle;

import app.account.aidl.AccountAuthResponse;

public final class ResponseCallback extends AccountAuthResponse.Stub {
    public final BaseController controller;

    public ResponseCallback(BaseController baseController) {
        this.controller = baseController;
    }

    @Override
    public void onError(final int errorCode, final String errorMessage) {
        BaseController.postTask(this.controller, new Runnable() {
            public void run() {
                ResponseCallback.this.controller.onServiceError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void onResult(final Bundle bundle) {
        BaseController.postTask(this.controller, new Runnable() {
            public void run() {
                ResponseCallback.this.controller.onResult(bundle);
            }
        });
    }

    @Override
    public void onIntent(Bundle bundle) {
        // A bundle without the intent key is ignored, and nothing is reported for it.
        if (bundle.containsKey("intent")) {
            Intent intent = bundle.getParcelable("intent");
            BaseController.startTransfer(this.controller, intent);
        }
    }
}
