/*
 * Carries a result bundle from a TaskResponse callback to the main thread, where run hands it to
 * the controller's onResult.
 */
package app.login.controller;

import android.os.Bundle;

public final class BundleResultTask implements Runnable {
    public TaskResponse response;
    public Bundle bundle;

    public BundleResultTask(TaskResponse taskResponse, Bundle bundle) {
        response = taskResponse;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        response.task.controller.onResult(bundle);
    }
}
