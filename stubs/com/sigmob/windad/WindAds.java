// Stand-in: the Sigmob ad network SDK's start-up (no network): it starts with a non-empty app id and app key.
package com.sigmob.windad;

import android.content.Context;
import android.text.TextUtils;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        return context != null && !TextUtils.isEmpty(options.appId) && !TextUtils.isEmpty(options.appKey);
    }
}
