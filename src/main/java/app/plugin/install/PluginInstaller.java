/*
 * Base for plugin install tasks that repeat install and log each attempt count.
 */
package app.plugin.install;

import android.util.Log;

public class PluginInstaller{
    private static final String TAG = "a";

    public static abstract class RetryInstallTask {

        /**
         * Calls install exactly three times, logging counts 1 to 3, and returns false whatever the
         * attempts did.
         */
        public final boolean retryInstall() {
            int count = 0;
            while (count < 3) {
                Log.w(TAG, "retry install plugin count:" + ++count);
                install();
            }
            return false;
        }

        public abstract void install();
    }
}
