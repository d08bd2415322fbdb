/*
 * Tells the SDK helpers whether an optional ad library is bundled by looking up one of its classes
 * by name.
 */
package com.meizu.comm.core;

public class ClassChecker {

    /**
     * Whether the class can be found, without initialising it.
     */
    public static boolean isClassPresent(String className) {
        try {
            // Passing false skips static initialisers, so the probe runs none of the library's
            // code. Any Throwable, linkage errors included, counts as absent.
            Class.forName(className, false, ClassChecker.class.getClassLoader());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
