/*
 * Static wrapper over android.util.Log. Overloads that take only a message log under the shared
 * TAG, and the others use the tag the caller gives.
 */
package com.meizu.comm.core;

import android.util.Log;

/**
 * The ad adapters' logger. AdLog writes through it, so both log the same way.
 */
public class AdLogger {
    /** Tag of the messages logged without one. */
    static final String TAG = "MeiZuAds";

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
