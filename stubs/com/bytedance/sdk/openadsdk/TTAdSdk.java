// Stand-in: the Toutiao ad network SDK's start-up (no network): started with a non-empty app id it gives an ad
// manager, otherwise none.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig config) {
        adManager = context != null && !TextUtils.isEmpty(config.appId) ? new TTAdManager() : null;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
