/*
 * Starts the Toutiao SDK and hands back its ad manager. A missing SDK and an init error both come
 * back as null.
 */
package com.meizu.comm.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class ToutiaoSdk {
    private static final String sTag = "MeiZuAds_ToutiaoSdk";

    public static boolean isAvailable() {
        return ClassChecker.isClassPresent("com.bytedance.sdk.openadsdk.TTAdSdk");
    }

    /**
     * Starts the Toutiao SDK with our app id and name; null when the SDK is missing or gives no
     * ad manager.
     */
    public static TTAdManager getAdManager(String appId, String appName, Context context) {
        // Checked first so that the TTAdSdk calls below run only when the class is bundled.
        if (!isAvailable()) {
            return null;
        }
        try {
            // init runs on every call, each time with a fresh config built from the given id and
            // name.
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).appName(appName).build());
            return TTAdSdk.getAdManager();
        } catch (Throwable e) {
            AdLog.warn(sTag, "Toutiao init failed: " + e);
            return null;
        }
    }
}
