// Stand-in: the Meizu ad SDK's reward video listener; the close says whether the reward was earned.
package com.meizu.ads.rewardvideo;

public interface RewardVideoAdListener {
    void onNoAd(int errorCode, String errorMessage);

    void onAdShow();

    void onAdClicked();

    void onAdClosed(boolean isAward);

    void onAdError(int errorCode, String errorMessage);

    void onAdLoaded();
}
