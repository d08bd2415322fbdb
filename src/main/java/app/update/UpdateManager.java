/*
 * Checks for a plugin update in the background and acts on the answer. checkUpdate starts a
 * thread, which starts a second thread that runs UpdateCheckTask with an UpdateCallback. A forced
 * update stores its UpdateInfo and config in the shared manager and opens UpdateActivity on the
 * main thread. An optional update downloads quietly, with no progress listener.
 * ForceUpdateCallback reads the stored updateInfo and appInfo, so onForceUpdate must run before
 * confirm. Confirming downloads the update, schedules a relaunch and kills the process; cancelling
 * also kills the process.
 */
package app.update;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.callback.ResultCodeListener;
import app.update.dialog.UpdateDialog;
import app.util.ThreadUtils;

import com.meizu.gamesdk.update.UpdateActivity;
import com.meizu.gamesdk.update.UpdateProgressView;
import com.meizu.gamesdk.update.model.UpdateInfo;

public final class UpdateManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static UpdateManager instance;

    /**
     * Written by UpdateCallback.onForceUpdate; read by ForceUpdateCallback when its download
     * starts.
     */
    public UpdateInfo updateInfo;

    /**
     * Written on the main thread just before UpdateActivity starts; supplies the download path
     * provider for the forced download.
     */
    public UpdateDownloader.UpdateConfig appInfo;

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public UpdateManager() {
    }

    /**
     * Answers the forced-update dialog: both confirm and cancel end the current process.
     */
    public static final class ForceUpdateCallback implements UpdateDialog.Callback {

        private final Context context;

        private final UpdateManager manager;

        private final ResultCodeListener listener;

        public UpdateProgressView updater;

        public ForceUpdateCallback(UpdateManager manager, Context context, UpdateProgressView updater, ResultCodeListener listener) {
            this.manager = manager;
            this.context = context;
            this.updater = updater;
            this.listener = listener;
        }

        @Override
        public void confirm() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

            float density = context.getResources().getDisplayMetrics().density;
            // The height is 68dp in pixels, rounded to nearest: at density 2.0, 68*2+0.5 = 136.5,
            // which truncates to 136 px.
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) ((68.0f * density) + 0.5f)
            );
            layout.gravity = Gravity.CENTER_VERTICAL;
            // A 30dp margin on every side, e.g. 30*2+0.5 = 60.5, truncated to 60 px at density
            // 2.0.
            int margin = (int) ((density * 30.0f) + 0.5f);
            layout.setMargins(margin, margin, margin, margin);

            LinearLayout container = new LinearLayout(context);
            container.setGravity(Gravity.CENTER_VERTICAL);
            container.setOrientation(LinearLayout.VERTICAL);
            container.addView(updater, layout);

            builder.setView(container);
            // Not cancelable, so the progress view cannot be dismissed during the download; the
            // process kill below is the only way out.
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            builder.show();

            // The download and relaunch run off the main thread, so the dialog can keep drawing
            // the progress that listener reports.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DownloadPathProvider downloadPathProvider = manager.appInfo.getPathProvider();
                    UpdateDownloader.downloadPlugin(context, downloadPathProvider, manager.updateInfo, listener);

                    // Runs only after downloadPlugin returns, so the check time is recorded after
                    // the download step rather than before it.
                    UpdateDownloader.recordCheckTime(context);

                    // Schedule a relaunch of the app shortly after this process is killed
                    String packageName = context.getPackageName();
                    Intent launchIntent = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(packageName);
                    // A fixed request code with FLAG_CANCEL_CURRENT replaces any matching relaunch
                    // intent that is still pending.
                    PendingIntent pendingIntent = PendingIntent.getActivity(
                            context, 123456, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT
                    );
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // Fires 100 ms later in wall-clock time; RTC alarms do not wake a sleeping
                    // device.
                    alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100L, pendingIntent);

                    // Ends this process; the alarm set above starts the app's launch activity
                    // again.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }).start();
        }

        @Override
        public void cancel() {
            // Declining a forced update clears the stored check time and then ends the process, so
            // the app does not continue without the update.
            UpdateDownloader.clearCheckTime(context);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Adapts ResultCodeListener to the progress view: each received code is passed on as a
     * progress value.
     */
    public static final class ProgressForwarder implements ResultCodeListener {

        public UpdateProgressView updater;

        public ProgressForwarder(UpdateProgressView updater) {
            this.updater = updater;
        }

        @Override
        public void onCode(int progress) {
            updater.updateProgress(progress);
        }
    }

    /**
     * The outer thread only builds the callback and starts a second thread for UpdateCheckTask, so
     * checkUpdate returns at once.
     */
    public final void checkUpdate(final Context context, final UpdateDownloader.UpdateConfig appInfo) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                UpdateDownloader.UpdateCallback updateCallback = new UpdateCallback(UpdateManager.this, context, appInfo);
                ThreadUtils.runInBackground(new UpdateDownloader.UpdateCheckTask(context, appInfo, updateCallback));
            }
        });
    }

    public static final class UpdateCallback implements UpdateDownloader.UpdateCallback {

        private final UpdateManager manager;

        private final Context context;

        private final UpdateDownloader.UpdateConfig config;

        public UpdateCallback(UpdateManager manager, Context context, UpdateDownloader.UpdateConfig config) {
            this.manager = manager;
            this.context = context;
            this.config = config;
        }

        @Override
        public void onForceUpdate(UpdateInfo updateInfo) {
            // updateInfo is written on the checking thread, and appInfo on the main thread inside
            // the posted runnable; both are set before UpdateActivity is started.
            manager.updateInfo = updateInfo;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    manager.appInfo = config;
                    Intent intent = new Intent(context, UpdateActivity.class);
                    // NEW_TASK is needed because the context may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public void onOptionalUpdate(UpdateInfo updateInfo) {
            // An optional update downloads with a null listener: no dialog, no progress and no
            // restart.
            UpdateDownloader.downloadPlugin(context, config.getPathProvider(), updateInfo, null);
        }
    }
}
