// Stand-in: the Meizu ad SDK's reward video. Loads when the SDK is started and the block id is given; the video
// plays for DURATION_MS from its show, and close() earns the reward only once it has played to its end.
package com.meizu.ads.rewardvideo;

import android.app.Activity;
import android.os.SystemClock;

import com.meizu.ads.AdSDK;

public class RewardVideoAd {
    public static final long DURATION_MS = 15000;

    public final Activity activity;
    public final String blockId;
    public final RewardVideoAdListener listener;
    public boolean ready = false;
    public long shownAt = -1;

    public RewardVideoAd(Activity activity, String blockId, RewardVideoAdListener listener) {
        this.activity = activity;
        this.blockId = blockId;
        this.listener = listener;
    }

    public void loadAd() {
        final String error = AdSDK.checkLoad(blockId);
        AdSDK.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onNoAd(AdSDK.ERROR_NO_AD, error);
                } else {
                    ready = true;
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            listener.onAdError(AdSDK.ERROR_NO_AD, "reward video not loaded");
            return;
        }
        ready = false;
        shownAt = SystemClock.uptimeMillis();
        AdSDK.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }

    public void click() {
        listener.onAdClicked();
    }

    public void close() {
        if (shownAt >= 0) {
            boolean watched = SystemClock.uptimeMillis() - shownAt >= DURATION_MS;
            shownAt = -1;
            listener.onAdClosed(watched);
        }
    }
}
