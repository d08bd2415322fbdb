// Stand-in: the Mintegral ad network SDK's interstitial video listener.
package com.mintegral.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
    void onLoadSuccess(String unitId);

    void onVideoLoadSuccess(String unitId);

    void onEndcardShow(String unitId);

    void onVideoLoadFail(String errorMsg);

    void onVideoComplete(String unitId);

    void onAdClose(boolean isCompleteView);

    void onVideoAdClicked(String unitId);

    void onAdShow();

    void onShowFail(String errorMsg);
}
