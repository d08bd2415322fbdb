/*
 * Contract an interstitial adapter reports through. The block id on each event lets one listener
 * serve several ads, and onAdShown also passes a platform string.
 */
package com.meizu.comm.core;

/**
 * Events of an interstitial adapter, each keyed by our block id.
 */
public interface AdCallback {
    void onAdLoaded(String ourBlockId);

    void onAdFailed(String ourBlockId, int errorCode, String errorMessage);

    void onAdShown(String ourBlockId, String platform);

    void onAdClicked(String ourBlockId);

    void onAdClosed(String ourBlockId);
}
