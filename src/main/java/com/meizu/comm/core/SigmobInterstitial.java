/*
 * Adapts the Sigmob full-screen video ad as an interstitial. preload validates the inputs, reports
 * event 03 and, on the UI thread, starts the Sigmob SDK, builds a request for blockId and loads
 * through the instance from WindFullScreenVideoAd.sharedInstance(). FullScreenAdListener maps
 * load, play, click and close events to adState changes, report events and AdCallback calls. show
 * runs on the UI thread and shows only when the ad reports ready for blockId, reusing the
 * adRequest built by the last preload.
 */
package com.meizu.comm.core;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAdListener;

public class SigmobInterstitial extends BaseInterstitialAdapter {
    public final String platformName = "Sigmob";
    public final String sdkVersion = "2.20.0";

    private static final String sLogTag = "MeiZuAds_SigmobInterstitial";

    public String blockId = "";
    public String ourBlockId = "";
    /**
     * Rebuilt on every preload and reused by show, so show presents the placement of the most
     * recent preload.
     */
    public WindFullScreenAdRequest adRequest;
    public WindFullScreenVideoAd videoAd;
    public AdCallback callback;
    public WindFullScreenVideoAdListener adListener;

    @Override
    public boolean isSdkAvailable() {
        return SigmobSdk.isAvailable();
    }

    @Override
    public void preload(final Activity activity, final String appKey, String blockId, final String subParam, String ourBlockId, AdCallback cb) {
        AdLog.info(sLogTag, "preload Sigmob : [appKey="+appKey +",blockId="+blockId+",ourBlockId="+ourBlockId+"]");
        callback = cb;
        this.ourBlockId = ourBlockId;

        // preload stops at the first check returning true; callback and ourBlockId are already
        // stored by then, blockId is not.
        if(reportIfAbsent(cb, ourBlockId, 2, ourBlockId) ||
                reportIfAbsent(callback, this.ourBlockId, 1, appKey) ||
                reportIfAbsent(callback, this.ourBlockId, 3, blockId) ||
                reportIfActivityAbsent(callback, this.ourBlockId, activity)) {
            return;
        }

        callback = cb;
        this.blockId      = blockId;

        reportEvent("03");

        adState = 1;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In UI thread

                try {
                    // SDK start, listener setup and loading all sit in one try, so a failure at
                    // any step becomes adState 5 and failure 2002 with the throwable text.
                    SigmobSdk.getInstance().start(activity.getApplication(), subParam, appKey);
                    // A new listener is created and set again on every preload.
                    adListener = new FullScreenAdListener();

                    adRequest = new WindFullScreenAdRequest(SigmobInterstitial.this.blockId, "user123", null);
                    videoAd   = WindFullScreenVideoAd.sharedInstance();
                    videoAd.setWindFullScreenVideoAdListener(adListener);
                    videoAd.loadAd(activity, adRequest);
                } catch (Throwable throwable) {
                    AdLog.errorUntagged("Fail to load SigMob interstitial ad: "+throwable);
                    adState = 5;
                    if(callback != null)
                        callback.onAdFailed(SigmobInterstitial.this.ourBlockId, 2002, "TP-Error: "+throwable);
                }
            }
        });
    }

    @Override
    public void show(final Activity activity, final String appKey, final String ourBlockId) {
        AdLog.info(sLogTag, "Sigmob show: "+ourBlockId);
        // ourBlockId is stored without a check, and the runnable below reads the field when it
        // runs rather than the argument.
        this.ourBlockId = ourBlockId;

        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Readiness is asked for the blockId of the last preload; if preload never
                    // reached the load step, videoAd is null and the else branch reports 6001.
                    if(videoAd != null && videoAd.isReady(blockId)){
                        videoAd.show(activity, adRequest);
                        reportEvent("14");
                    } else {
                        AdLog.error(sLogTag, "Unknown error : WindFullScreenVideoAd is null or status code != STATUS_CODE_READY");
                        adState = 5;
                        if(callback != null)
                            callback.onAdFailed(SigmobInterstitial.this.ourBlockId, 6001, "The AD nor in place");
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions raised while posting the runnable reach this block; the code inside
            // run executes later on the UI thread.
            e.printStackTrace();
            AdLog.error(sLogTag, "Unknown error : WindFullScreenVideoAd is null or status code != STATUS_CODE_READY");
            adState = 5;
            if(callback != null)
                callback.onAdFailed(ourBlockId, 6001, "Unknown error!");
        }

    }

    /**
     * Takes the version from the sdkVersion field; the constant-first equals checks below keep a
     * null eventName from throwing.
     */
    private void reportEvent(String eventName) {
        EventReporter.ReportBuilder builder = new EventReporter.ReportBuilder().eventCode(eventName).appId(getAdConfig().getAppId()).platformId(getAdConfig().getPlatformId()).sdkVersion(sdkVersion);
        // load-stage events are reported without our block id
        builder.blockId(!"03".equals(eventName) && !"04".equals(eventName) ? ourBlockId : "");
        EventReporter.getInstance().report(builder);
    }

    public class FullScreenAdListener implements WindFullScreenVideoAdListener {

        private FullScreenAdListener() {}

        @Override
        public void onFullScreenVideoAdLoadSuccess(String placementId) {
            AdLog.info(sLogTag, "SigMob: video ad load success.");
            // adState 3 and event 04 (with an empty block id) come before onAdLoaded.
            adState = 3;
            reportEvent("04");
            if(callback != null)
                callback.onAdLoaded(ourBlockId);
        }

        @Override
        public void onFullScreenVideoAdLoadError(WindAdError error, String placementId) {
            AdLog.warn(sLogTag, "SigMob: video ad load error: "+error.toString());
            adState = 5;
            if(callback!= null)
                callback.onAdFailed(ourBlockId, 2002, error.toString());
        }


        @Override
        public void onFullScreenVideoAdPlayStart(String placementId) {
            AdLog.info(sLogTag, "SigMob: video ad play start.");
            // Play start serves as the shown event: it sends 05 and calls onAdShown but leaves
            // adState unchanged.
            reportEvent("05");
            if(callback != null)
                callback.onAdShown(ourBlockId, "Sigmob");
        }

        @Override
        public void onFullScreenVideoAdPlayEnd(String placementId) {
            AdLog.debug(sLogTag, "SigMob: video ad play end: " + placementId);
        }

        @Override
        public void onFullScreenVideoAdPlayError(WindAdError error, String placementId) {
            AdLog.warn(sLogTag, "SigMob: video ad play error: "+error.toString());
            adState = 5;
            if(callback != null)
                callback.onAdFailed(ourBlockId, 6001, error.toString());
        }

        @Override
        public void onFullScreenVideoAdClosed(String placementId) {
            AdLog.info(sLogTag, "SigMob: video ad closed: "+placementId);
            // adState 4 is set on close rather than at play start.
            adState = 4;
            reportEvent("07");
            if(callback != null)
                callback.onAdClosed(ourBlockId);
        }
        @Override
        public void onFullScreenVideoAdClicked(String placementId) {
            AdLog.debug(sLogTag, "SigMob: video ad clicked.");
            reportEvent("06");
            if(callback != null)
                callback.onAdClicked(ourBlockId);
        }

        @Override
        public void onFullScreenVideoAdPreLoadSuccess(String placementId) {
            // Preload success only logs, while preload failure below is handled like a load
            // failure: adState 5 and code 2002.
            AdLog.debug(sLogTag, "SigMob: video ad preload success: "+placementId);
        }

        @Override
        public void onFullScreenVideoAdPreLoadFail(String placementId) {
            AdLog.warn(sLogTag, "SigMob: video ad preload failed: "+placementId);
            adState = 5;
            if(callback != null)
                callback.onAdFailed(ourBlockId, 2002, "TP-Error: "+placementId);
        }


    }

}
