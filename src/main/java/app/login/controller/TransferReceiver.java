/*
 * Waits for the run broadcast after bindOrFallback starts the transfer activity, then binds the
 * service and unregisters itself from the application context, so a later broadcast triggers no
 * second bind.
 */
package app.login.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class TransferReceiver extends BroadcastReceiver {
    public BaseController controller;

    public TransferReceiver(BaseController baseController) {
        controller = baseController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseController.bindServiceFor(this.controller);
        this.controller.activity.getApplicationContext().unregisterReceiver(BaseController.getReceiver(this.controller));
    }
}
