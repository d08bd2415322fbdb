/*
 * Reads the application's display name from the package manager. loadLabel falls back to the
 * package name when the app has no label.
 */
package com.meizu.comm.core;

import android.content.Context;

public class ActivityUtils {

    /**
     * The application's label as the launcher shows it.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
