/*
 * Looks up an installed package's version through PackageManager.getPackageInfo. A missing package
 * becomes a sentinel value instead of an exception.
 */
package app.login.controller;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version of an installed package, as the package manager reports it.
 */
public final class PackageVersion {

    /**
     * -1 when the package is not installed.
     */
    public static int getVersionCode(String packageName, Context context) {
        PackageInfo info = getPackageInfo(packageName, context);
        return info != null ? info.versionCode : -1;
    }

    /**
     * null when the package is not installed.
     */
    public static String getVersionName(String packageName, Context context) {
        PackageInfo info = getPackageInfo(packageName, context);
        return info != null ? info.versionName : null;
    }

    private static PackageInfo getPackageInfo(String packageName, Context context) {
        try {
            // Flags of 0 ask only for the basic package info, which already holds both version
            // fields.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
