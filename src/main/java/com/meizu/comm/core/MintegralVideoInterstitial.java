/*
 * Wraps the Mintegral interstitial video handler. preload validates the inputs, sets adState to 1,
 * reports event 03 and, on the UI thread, initialises the SDK with a MintegralVideoPreloadCallback
 * that creates the handler once and loads it. VideoAdListener, attached by that callback, moves
 * adState and reports events as loading, showing, clicking and closing happen. show calls the
 * handler only when it exists and adState is 3, the value set on video load success, and otherwise
 * reports failure 1002.
 */
package com.meizu.comm.core;

import android.app.Activity;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;

public class MintegralVideoInterstitial extends BaseInterstitialAdapter {
    public static final String logTag = "MeiZuAds_" + MintegralVideoInterstitial.class.getSimpleName();

    /**
     * Assigned by MintegralVideoPreloadCallback on the first successful SDK init, not by this
     * class.
     */
    public MTGInterstitialVideoHandler videoHandler;

    public AdCallback callback;
    public String ourBlockId = "";

    @Override
    public boolean isSdkAvailable() {
        return MintegralSdkManager.isAvailable();
    }

    @Override
    public void preload(final Activity activity, final String appKey, final String blockId, final String subParam, String ourBlockId, AdCallback cb) {
        AdLog.info(logTag, "preload mobvista-CY : [appKey="+appKey +",blockId="+blockId+",ourBlockId="+ourBlockId+"]");

        callback = cb;
        this.ourBlockId = ourBlockId;

        // 检查所有错误信息，如果有则直接返回
        if(reportIfAbsent(cb, ourBlockId, 2, ourBlockId) ||
                reportIfAbsent(callback, this.ourBlockId, 1, appKey) ||
                reportIfAbsent(callback, this.ourBlockId, 3, blockId) ||
                reportIfActivityAbsent(callback, this.ourBlockId, activity)) {
            return;
        }

        // Both steps run synchronously, before the UI-thread init below starts.
        adState = 1;
        reportEvent("03");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MintegralSdkManager.init(activity, appKey, subParam,
                        new MintegralVideoPreloadCallback(MintegralVideoInterstitial.this, activity, blockId));
            }
        });
    }

    @Override
    public void show(Activity activity, String appKey, String ourBlockId) {
        if (reportIfAbsent(callback, this.ourBlockId, 2, ourBlockId)) return;
        this.ourBlockId = ourBlockId;

        // Needs both a handler and adState 3; after onAdShow sets 4 or a failure sets 5, another
        // show fails until a new video load succeeds.
        if(videoHandler!= null && adState == 3) {
            // Event 14 is reported before videoHandler.show is called.
            reportEvent("14");
            videoHandler.show();
        } else{
            adState = 5;
            if(callback != null)
                callback.onAdFailed(this.ourBlockId, 1002, "no ready but call show()");
        }
    }

    /**
     * Inner, non-static class so it can write the outer adState and read callback and ourBlockId;
     * MintegralVideoPreloadCallback creates it with owner.new.
     */
    public class VideoAdListener implements InterstitialVideoListener {

        VideoAdListener() {}

        /**
         * Ignored; the ad counts as loaded only at onVideoLoadSuccess.
         */
        @Override
        public void onLoadSuccess(String unitId) {
        }

        @Override
        public void onVideoLoadSuccess(String unitId) {
            AdLog.warn(logTag, "onVideoLoadSuccess [unitId=" + unitId + "]");
            adState = 3;
            reportEvent("04");
            if (callback != null)
                callback.onAdLoaded(ourBlockId);
        }

        @Override
        public void onEndcardShow(String unitId) {
            AdLog.debug(logTag, "onEndcardShow: " + unitId);

        }

        @Override
        public void onVideoLoadFail(String errorMsg) {
            adState = 5;
            AdLog.warn(logTag, "onVideoLoadFail [msg=" + errorMsg + "]");
            if (callback != null)
                callback.onAdFailed(ourBlockId, 100102, errorMsg);
        }

        @Override
        public void onVideoComplete(String unitId) {
            AdLog.debug(logTag, "onVideoComplete: " + unitId);
        }

        @Override
        public void onAdClose(boolean isCompleteView) {
            AdLog.warn(logTag, "onVideoLoadSuccess [isCompleteView=" + isCompleteView + "]");
            reportEvent("07");
            if (callback != null)
                callback.onAdClosed(ourBlockId);
        }

        @Override
        public void onVideoAdClicked(String unitId) {
            reportEvent("06");
            if (callback != null)
                callback.onAdClicked(ourBlockId);
        }

        @Override
        public void onAdShow() {
            AdLog.info(logTag, "onAdShow()");
            adState = 4;
            reportEvent("05");
            if (callback != null)
                callback.onAdShown(ourBlockId, "Mintegral_Video");
        }

        @Override
        public void onShowFail(String errMsg) {
            // Show failure sets adState 5 and reports 1002 with the SDK message embedded, with no
            // report event.
            adState = 5;
            if (callback != null)
                callback.onAdFailed(ourBlockId, 1002, "onVideoLoadSuccess [msg=" + errMsg + "]");
        }

    }

    private void reportEvent(String eventName) {
        EventReporter.ReportBuilder builder = new EventReporter.ReportBuilder().eventCode(eventName).platformId(getAdConfig().getPlatformId()).appId(getAdConfig().getAppId()).sdkVersion("10.2.4");
        // load-stage events are reported without our block id
        builder.blockId(!eventName.equals("03") && !eventName.equals("04") ? ourBlockId : "");
        EventReporter.getInstance().report(builder);
    }
}
