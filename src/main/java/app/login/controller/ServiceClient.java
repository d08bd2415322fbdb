/*
 * Base for bound-service clients that allow one delayed second bind attempt. Subclasses supply
 * retryBind and read canRetry to decide between retrying and reporting failure.
 */
package app.login.controller;

import android.app.Activity;
import android.os.Handler;

/**
 * A client of a bound service that may try the bind once more when no service came.
 */
public abstract class ServiceClient {
    private static final long RETRY_DELAY_MS = 1000;

    /**
     * True until the one retry is used; RetryTask then reports the failure instead.
     */
    public boolean canRetry = true;

    /**
     * Binds again after a short delay, on the activity's main looper. Uses up the retry.
     */
    public final void scheduleRetry(Activity activity) {
        canRetry = false;
        // The handler uses the activity's main looper, so retryBind always runs on the main
        // thread, whichever thread scheduled it.
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                retryBind();
            }
        }, RETRY_DELAY_MS);
    }

    public abstract void retryBind();
}
