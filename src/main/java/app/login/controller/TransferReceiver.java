package app.login.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * One-shot receiver. On the service's run broadcast it binds and then unregisters itself from the
 * application context it was registered on.
 */
public final class TransferReceiver extends BroadcastReceiver {
    public BaseController activity;

    public TransferReceiver(BaseController baseController) {
        activity = baseController;
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        BaseController.bindServiceFor(this.activity);
        this.activity.activity2.getApplicationContext().unregisterReceiver(BaseController.getReceiver(this.activity));
    }
}
