// Stand-in: the Mintegral ad network SDK's interstitial listener.
package com.mintegral.msdk.out;

public interface InterstitialListener {
    void onInterstitialLoadSuccess();

    void onInterstitialLoadFail(String msg);

    void onInterstitialShowSuccess();

    void onInterstitialShowFail(String msg);

    void onInterstitialAdClick();

    void onInterstitialClosed();
}
