// Stand-in: the Mintegral ad network SDK's interstitial (no network). A non-empty "unit_id" loads, an empty
// one fails; shown, the ad stays up until the test calls click() or close(). Answers are posted on the main
// looper.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

public class MTGInterstitialHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private InterstitialListener listener;
    private boolean loaded;

    public MTGInterstitialHandler(Context context, Map<String, Object> properties) {
        Object id = properties.get("unit_id");
        unitId = id == null ? null : id.toString();
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.onInterstitialLoadFail("unit_id is empty");
                    return;
                }
                loaded = true;
                listener.onInterstitialLoadSuccess();
            }
        });
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    listener.onInterstitialShowFail("no ad loaded");
                    return;
                }
                loaded = false;
                listener.onInterstitialShowSuccess();
            }
        });
    }

    /** The user taps the ad. */
    public void click() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdClick();
            }
        });
    }

    /** The user closes the ad. */
    public void close() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialClosed();
            }
        });
    }
}
