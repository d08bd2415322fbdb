/*
 * Completes a MintegralVideoInterstitial preload once the Mintegral SDK has initialised. On first
 * success it creates the owner's video handler with the given activity and block id, attaches the
 * owner's VideoAdListener, and then starts a load. On init failure it sets the owner's adState to
 * 5 and reports 100104 through the owner's callback.
 */
package com.meizu.comm.core;

import android.app.Activity;

import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;

class MintegralVideoPreloadCallback implements PreloadCallback {

    private final MintegralVideoInterstitial owner;
    private final Activity activity;
    private final String blockId;

    MintegralVideoPreloadCallback(MintegralVideoInterstitial owner, Activity activity, String blockId) {
        this.owner = owner;
        this.activity = activity;
        this.blockId = blockId;
    }

    @Override
    public void onInitSuccess() {
        // The handler is built once per owner, so later loads keep the activity and blockId of the
        // first successful init.
        if (owner.videoHandler == null) {
            owner.videoHandler = new MTGInterstitialVideoHandler(activity, blockId);
            owner.videoHandler.setRewardVideoListener(owner.new VideoAdListener());
        }

        owner.videoHandler.load();
    }

    @Override
    public void onInitFailure(int code, String message) {
        owner.adState = 5;
        if(owner.callback != null)
            owner.callback.onAdFailed(owner.ourBlockId, 100104, message);
    }
}
