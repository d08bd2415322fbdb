// Stand-in: the Meizu ad SDK's banner. Loads when the SDK is started and the block id is given, shows a plain view in
// the container; click() and close() play the user's part.
package com.meizu.ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.ads.AdSDK;
import com.meizu.ads.AdSlot;

public class BannerAd {
    public final Activity activity;
    public final ViewGroup container;
    public final AdSlot slot;
    public final BannerAdListener listener;
    public boolean loaded = false;
    public View view;

    public BannerAd(Activity activity, ViewGroup container, AdSlot slot, BannerAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.slot = slot;
        this.listener = listener;
    }

    public void loadAd() {
        final String error = AdSDK.checkLoad(slot.blockId);
        AdSDK.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onNoAd(AdSDK.ERROR_NO_AD, error);
                } else {
                    loaded = true;
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void showAd() {
        if (!loaded) {
            listener.onAdError(AdSDK.ERROR_NO_AD, "banner not loaded");
            return;
        }
        if (view == null) {
            view = AdSDK.adView(activity, "广告 " + slot.blockId);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        AdSDK.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }

    public void destroy() {
        if (view != null) {
            container.removeView(view);
            view = null;
        }
        loaded = false;
    }

    public void click() {
        listener.onAdClicked();
    }

    public void close() {
        destroy();
        listener.onAdClosed();
    }
}
