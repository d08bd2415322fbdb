/*
 * Contract a splash ad reports through, from readiness and loading to its countdown and close.
 */
package com.meizu.comm.core;

/**
 * Events of a splash ad, each keyed by our block id.
 */
public interface AdCallback2 {
    void onAdReady(String blockId);

    void onAdLoaded(String blockId);

    void onAdFailed(String blockId, int errorCode, String errorMessage);

    void onAdShown(String blockId);

    void onAdClicked(String blockId);

    /**
     * reason: 0 normal end, 1 skipped, 2 show failed.
     */
    void onAdClosed(String blockId, int reason);

    /**
     * The countdown tick carries only the remaining milliseconds, not a block id.
     */
    void onAdTick(long millisUntilFinished);
}
