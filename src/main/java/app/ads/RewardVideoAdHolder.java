/*
 * Wraps one vendor reward-video ad the same way as the other holders: created with a listener that
 * forwards SDK events under this view's id, stored as the extra, and loaded at once, with load and
 * show posted to the UI thread.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import ads.base.AdView;
import ads.base.AdsListener;

import com.meizu.ads.rewardvideo.RewardVideoAd;
import com.meizu.ads.rewardvideo.RewardVideoAdListener;

public class RewardVideoAdHolder extends AdView {
    /**
     * Holds whether the last closed video earned the reward; false until the first close.
     */
    public boolean rewarded = false;

    public RewardVideoAdHolder(Activity activity, View container,
                               AdsListener listener, String adId) {
        super(activity, container, listener, "reward", "", adId);

        rewarded = false;

        RewardVideoAdListener adListener = new RewardVideoAdListener() {
            @Override public void onNoAd(int errorCode, String errorMessage) {
                listener.onAdsError(id, errorCode, errorMessage);
            }
            @Override public void onAdShow() {
                listener.onAdsOpened(id);
            }
            @Override public void onAdClicked() {
                listener.onAdsClicked(id);
            }
            @Override public void onAdClosed(boolean isAward) {
                // The SDK's award flag is stored and passed on as the closed event's second
                // argument, unlike banners and interstitials, which always pass true.
                rewarded = isAward;
                listener.onAdsClosed(id, rewarded);
            }
            @Override public void onAdError(int errorCode, String errorMessage) {
                listener.onAdsError(id, errorCode, errorMessage);
            }
            @Override public void onAdLoaded() {
                listener.onAdsLoaded(id);
            }
        };
        RewardVideoAd adObj = new RewardVideoAd(this.activity, adId, adListener);
        setExtra(adObj);

        load();
    }

    @Override
    public void load() {
        if (extra == null)
            return;

        view.post(new Runnable() {
            @Override
            public void run() {
                RewardVideoAd ad = (RewardVideoAd)extra;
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
                RewardVideoAd ad = (RewardVideoAd)extra;
                // An ad that is not ready is not shown and no event is sent.
                if (ad.isReady())
                    ad.showAd();
            }
        });
    }
}
