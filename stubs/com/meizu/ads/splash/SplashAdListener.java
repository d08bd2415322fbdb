// Stand-in: the Meizu ad SDK's splash listener.
package com.meizu.ads.splash;

public interface SplashAdListener {
    void onAdError(int errorCode, String s);

    void onAdLoaded();

    void onAdClicked();

    void onAdShow();

    void onTick(long millisUntilFinished);

    void onAdClosed(int closeType);
}
