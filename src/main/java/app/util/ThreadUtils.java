/*
 * Runs work on a new thread or on the main thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runInBackground(Runnable runnable) {
        new Thread(runnable).start();
    }

    public static void runOnMainThread(Runnable runnable) {
        // Runs the work synchronously when already on the main thread; otherwise it is posted to
        // the main queue with zero delay and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.postDelayed(runnable, 0);
        }
    }
}
