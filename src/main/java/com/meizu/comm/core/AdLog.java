/*
 * Thin forwarding layer: every method passes its arguments straight to the matching AdLogger
 * method.
 */
package com.meizu.comm.core;

/**
 * The interstitial adapters' name for AdLogger.
 */
public class AdLog {

    public static void debug(String tag, String msg) {
        AdLogger.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        AdLogger.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        AdLogger.warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        AdLogger.error(tag, msg);
    }

    /**
     * Messages logged without a tag use AdLogger's shared TAG, so they appear under the same tag
     * as AdLogger's own untagged messages.
     */
    public static void errorUntagged(String msg) {
        AdLogger.error(AdLogger.TAG, msg);
    }
}
