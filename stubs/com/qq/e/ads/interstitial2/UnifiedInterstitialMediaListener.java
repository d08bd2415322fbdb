// Stand-in: the GDT ad network SDK's interstitial video listener.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long duration);

    void onVideoStart();

    void onVideoError(AdError error);

    void onVideoPause();

    void onVideoComplete();

    void onVideoPageOpen();

    void onVideoPageClose();
}
