/*
 * Answers the update checker's questions about the offline plugin: its package name, its installed
 * version as a dotted string, and an OfflinePluginConfig as download path provider. The version
 * comes from the plugin registry through PluginFacade, so that facade's delegate must be set
 * first. Static helpers wrap MessageDigest lookup.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.proxy.PluginFacade;
import app.plugin.offline.OfflinePluginConfig;
import app.update.DownloadPathProvider;
import app.update.UpdateDownloader;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AppInfoProvider implements UpdateDownloader.UpdateConfig {

    public DownloadPathProvider storage;

    public AppInfoProvider(Context context) {
        context.getApplicationContext();
        storage = new OfflinePluginConfig();
    }

    public static MessageDigest getMessageDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is rethrown unchecked with only its message, and the original
            // cause is dropped.
            throw new RuntimeException(e.getMessage());
        }
    }

    public static byte[] digest(byte[] bytes) {
        MessageDigest messageDigest = getMessageDigest("");
        return messageDigest.digest(bytes);
    }

    @Override
    public DownloadPathProvider getPathProvider() {
        return storage;
    }

    @Override
    public String getPluginPackage() {
        return "com.meizu.gameservice.offline";
    }

    @Override
    public String getPluginVersion() {
        PackageInfo packageInfo = PluginFacade.getPackageInfo("com.meizu.gameservice.offline");
        // Returned unchanged when the registry has no package info for the plugin.
        String version = "2.0.0";
        if (packageInfo != null) {
            // versionCode is encoded as major * 1000000 + minor * 1000 + patch
            int versionCode = packageInfo.versionCode;
            int major = versionCode / 1000000;
            int minorAndPatch = versionCode - (major * 1000000);
            int minor = minorAndPatch / 1000;
            // Example: versionCode 2003015 gives major 2, remainder 3015, minor 3 and patch 3015 -
            // 3000 = 15, so "2.3.15".
            version = major + "." + minor + "." + (minorAndPatch - (minor * 1000));
        }
        return version;
    }
}
