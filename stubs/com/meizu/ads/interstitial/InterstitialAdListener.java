// Stand-in: the Meizu ad SDK's interstitial listener.
package com.meizu.ads.interstitial;

public interface InterstitialAdListener {
    void onNoAd(int errorCode, String errorMessage);

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onAdError(int errorCode, String errorMessage);

    void onAdLoaded();
}
