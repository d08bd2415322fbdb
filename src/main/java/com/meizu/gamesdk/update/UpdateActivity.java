/*
 * Builds the forced-update screen from the shared UpdateManager. The progress view and the
 * manager's current updateInfo go into an UpdateDialog whose listener is a ForceUpdateCallback.
 * That callback receives the progress view both directly and wrapped in a ProgressForwarder.
 */
package com.meizu.gamesdk.update;

import android.app.Activity;
import android.os.Bundle;

import app.update.UpdateManager;
import app.update.dialog.UpdateDialog;

/**
 * Started for a forced update: a non-cancelable prompt whose confirm downloads with progress and relaunches the app.
 */
public class UpdateActivity extends Activity {
    public UpdateProgressView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateManager manager = UpdateManager.getInstance();
        progressView = new UpdateProgressView(this);
        UpdateDialog dialog = new UpdateDialog(this, manager.updateInfo);
        dialog.setListener(new UpdateManager.ForceUpdateCallback(manager, this, progressView,
                new UpdateManager.ProgressForwarder(progressView)));
        dialog.show();
    }
}
