// Stand-in: the Meizu ad SDK's banner listener.
package com.meizu.ads.banner;

public interface BannerAdListener {
    void onNoAd(int errorCode, String errorMessage);

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onAdError(int errorCode, String errorMessage);

    void onAdLoaded();
}
