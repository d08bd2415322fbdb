// Stand-in: the Meizu ad SDK's interstitial. Loads when the SDK is started and the block id is given; a load is
// used up by one show; click() and close() play the user's part.
package com.meizu.ads.interstitial;

import android.app.Activity;

import com.meizu.ads.AdSDK;

public class InterstitialAd {
    public final Activity activity;
    public final String blockId;
    public final InterstitialAdListener listener;
    public boolean ready = false;
    public boolean showing = false;

    public InterstitialAd(Activity activity, String blockId, InterstitialAdListener listener) {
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
            listener.onAdError(AdSDK.ERROR_NO_AD, "interstitial not loaded");
            return;
        }
        ready = false;
        showing = true;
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
        if (showing) {
            showing = false;
            listener.onAdClosed();
        }
    }
}
