/*
 * Holds constant identifiers for ad platforms, grouped in a nested class.
 */
package com.meizu.comm.core;

public class AdPlatforms {

    public static class PlatformIds {
        /** SDK version reported with GDT events. */
        public static final String gdtVersion = "4.0";
    }
}
