/*
 * Checks whether the GDT SDK's interstitial class is bundled, and starts that SDK with our app id.
 */
package com.meizu.comm.core;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;

public class GdtSdkManager {
    private static final String sTag = "MeiZuAds_GdtSdkManager";

    public static boolean isAvailable(Context context) {
        // A null context counts as unavailable even when the class is present.
        return context != null && ClassChecker.isClassPresent("com.qq.e.ads.interstitial2.UnifiedInterstitialAD");
    }

    /**
     * Starts the GDT SDK with our app id; a refusal is only logged (the load then fails).
     */
    public static void init(Context context, String appId) {
        // The boolean from initWith is the only failure signal read; it is neither thrown nor
        // returned.
        if (!GDTADManager.getInstance().initWith(context, appId)) {
            AdLog.warn(sTag, "GDT init failed: appId=" + appId);
        }
    }
}
