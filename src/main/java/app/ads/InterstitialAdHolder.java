/*
 * Wraps one vendor interstitial ad: the constructor creates it with a listener that forwards each
 * SDK event to the AdsListener under this view's id, stores it as the extra, and starts loading at
 * once. Loading and showing are posted to the UI thread.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import ads.base.AdView;
import ads.base.AdsListener;

import com.meizu.ads.interstitial.InterstitialAd;
import com.meizu.ads.interstitial.InterstitialAdListener;

public class InterstitialAdHolder extends AdView {
    public InterstitialAdHolder(Activity activity, View container,
                                AdsListener listener, String adId) {
        super(activity, container, listener, "interstitial", "", adId);

        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override public void onNoAd(int errorCode, String errorMessage) {
                // The SDK's error message is dropped here; only the code reaches the listener.
                listener.onAdsError(id, errorCode, "");
            }
            @Override public void onAdShow() {
                listener.onAdsOpened(id);
            }
            @Override public void onAdClicked() {
                listener.onAdsClicked(id);
            }
            @Override public void onAdClosed() {
                listener.onAdsClosed(id, true);
            }
            @Override public void onAdError(int errorCode, String errorMessage) {
                listener.onAdsError(id, errorCode, errorMessage);
            }
            @Override public void onAdLoaded() {
                listener.onAdsLoaded(id);
            }
        };
        InterstitialAd adObj = new InterstitialAd(this.activity, adId, adListener);
        setExtra(adObj);

        load();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void load() {
        if (extra == null)
            return;

        // Posted so loadAd runs on the UI thread even when load() is called from another thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                InterstitialAd ad = (InterstitialAd)extra;
                ad.loadAd();
            }
        });
    }

    @Override
    public void show() {
        if (extra == null)
            return;

        view.post(new Runnable() {
            @Override
            public void run() {
                InterstitialAd ad = (InterstitialAd)extra;
                // If the ad has not finished loading, show does nothing and no listener event is
                // sent.
                if (ad.isReady())
                    ad.showAd();
            }
        });
    }
}
