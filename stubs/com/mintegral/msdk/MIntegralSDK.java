// Stand-in: the Mintegral ad network SDK's start-up (no network): it starts with a non-empty app id and
// app key and refuses otherwise, answering on the main looper.
package com.mintegral.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mintegral.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> config = new HashMap<String, String>();
        config.put("appId", appId);
        config.put("appKey", appKey);
        return config;
    }

    public void init(final Map<String, String> config, Context context, final SDKInitStatusListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(config.get("appId")) || TextUtils.isEmpty(config.get("appKey"))) {
                    listener.onInitFail("appId or appKey is empty");
                } else {
                    listener.onInitSuccess();
                }
            }
        });
    }
}
