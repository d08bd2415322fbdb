// Stand-in: the Mintegral ad network SDK's interstitial video (no network). A non-empty unit id loads (the
// ad, then its video), an empty one fails; shown, the video plays until the test calls click() or close().
// Answers are posted on the main looper.
package com.mintegral.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MTGInterstitialVideoHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean loaded;

    public MTGInterstitialVideoHandler(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.onVideoLoadFail("unit id is empty");
                    return;
                }
                loaded = true;
                listener.onLoadSuccess(unitId);
                listener.onVideoLoadSuccess(unitId);
            }
        });
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    listener.onShowFail("no video loaded");
                    return;
                }
                loaded = false;
                listener.onAdShow();
            }
        });
    }

    /** The user taps the ad. */
    public void click() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdClicked(unitId);
            }
        });
    }

    /** The user closes the ad after watching the video. */
    public void close() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete(unitId);
                listener.onAdClose(true);
            }
        });
    }
}
