/*
 * Wraps the Mintegral interstitial handler. preload validates the inputs, reports event 03 and
 * then, on the UI thread, initialises the Mintegral SDK with a MintegralPreloadCallback. When init
 * succeeds that callback creates the handler once, with blockId as unit_id, and calls preload; the
 * handler's listener then updates adState, reports events and forwards results to AdCallback. show
 * posts a MintegralShowCallback to the UI thread, which shows the handler if it exists or reports
 * failure 1002.
 */
package com.meizu.comm.core;

import android.app.Activity;

import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.MTGInterstitialHandler;

import java.util.HashMap;
import java.util.Map;

public class MintegralInterstitial extends BaseInterstitialAdapter {
    public static final String logTag = "MeiZuAds_" + MintegralInterstitial.class.getSimpleName();
    /**
     * Created in initHandler on the first successful SDK init and reused afterwards, so its
     * unit_id stays the blockId seen at that first init.
     */
    public MTGInterstitialHandler interstitialHandler = null;
    public AdCallback callback;
    public String ourBlockId = "";
    public String blockId = "";

    @Override
    public boolean isSdkAvailable() {
        return MintegralSdkManager.isAvailable();
    }

    @Override
    public void preload(final Activity activity, final String appKey, String blockId, final String subParam, String ourBlockId, AdCallback cb) {
        AdLog.info(logTag, "preload Mintegral : [appKey="+appKey +",blockId="+blockId+",ourBlockId="+ourBlockId+"]");

        // callback, ourBlockId and blockId are stored before validation, so they are overwritten
        // even when a check below fails.
        callback = cb;
        this.ourBlockId = ourBlockId;
        this.blockId     = blockId;

        // 检查所有错误信息，如果有则直接返回
        if(reportIfAbsent(cb, ourBlockId, 2, ourBlockId) ||
                reportIfAbsent(callback, this.ourBlockId, 4, subParam) ||
                reportIfAbsent(callback, this.ourBlockId, 1, appKey) ||
                reportIfAbsent(callback, this.ourBlockId, 3, blockId) ||
                reportIfActivityAbsent(callback, this.ourBlockId, activity)) {
            return;
        }

        reportEvent("03");

        adState = 1;

        // Init is posted to the UI thread, so preload returns before init and loading begin; the
        // callback holds the activity until init finishes.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MintegralSdkManager.init(activity, appKey, subParam, new MintegralPreloadCallback(activity));
            }
        });
    }

    @Override
    public void show(Activity activity, String appKey, String ourBlockId) {
        AdLog.info(logTag, "Mintegral showAd: " +ourBlockId);
        if (reportIfAbsent(callback, this.ourBlockId, 2, ourBlockId)) return;
        this.ourBlockId = ourBlockId;

        // in UI thread of the activity
        activity.runOnUiThread(new MintegralShowCallback());
    }

    private void initHandler(Activity activity) {
        Map<String, Object> properties = new HashMap<>();
        // The handler is configured only through this map, with unit_id carrying the placement id
        // stored by preload.
        properties.put("unit_id", this.blockId);
        interstitialHandler = new MTGInterstitialHandler(activity, properties);

        interstitialHandler.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialLoadSuccess() {
                AdLog.info(logTag, "#onInterstitialLoadSuccess");
                // Each handler logs, sets adState, reports its event, then calls AdCallback; load
                // success sends 04 with an empty block id.
                adState = 3;
                reportEvent("04");

                if (callback != null)
                    callback.onAdLoaded(ourBlockId);
            }

            @Override
            public void onInterstitialLoadFail(String msg) {
                AdLog.info(logTag, "#onInterstitialLoadFail: " + msg);
                // Load failure forwards the SDK message with code 100102 and sends no report
                // event.
                adState = 5;
                if (callback != null)
                    callback.onAdFailed(ourBlockId, 100102, msg);
            }

            @Override
            public void onInterstitialShowSuccess() {
                AdLog.info(logTag, "#onInterstitialShowSuccess");
                adState = 4;
                // Show success both sets adState 4 and emits event 05.
                reportEvent("05");

                if (callback != null)
                    callback.onAdShown(ourBlockId, "Mintegral");
            }

            @Override
            public void onInterstitialShowFail(String msg) {
                AdLog.info(logTag, "#onInterstitialShowFail: " + msg);
                adState = 5;
                if (callback != null)
                    callback.onAdFailed(ourBlockId, 1002, msg);
            }

            @Override
            public void onInterstitialAdClick() {
                AdLog.info(logTag, "#onInterstitialAdClick");
                reportEvent("06");
                if (callback != null)
                    callback.onAdClicked(ourBlockId);
            }

            @Override
            public void onInterstitialClosed() {
                AdLog.info(logTag, "#onInterstitialClosed");
                reportEvent("07");
                if (callback != null)
                    callback.onAdClosed(ourBlockId);
            }
        });
    }

    private void reportEvent(String eventName) {
        // Every event carries the literal SDK version 10.2.4.
        EventReporter.ReportBuilder builder = new EventReporter.ReportBuilder().eventCode(eventName).appId(getAdConfig().getAppId()).platformId(getAdConfig().getPlatformId()).sdkVersion("10.2.4");
        // load-stage events are reported without our block id
        builder.blockId(!eventName.equals("03") && !eventName.equals("04") ? ourBlockId : "");
        EventReporter.getInstance().report(builder);
    }

    private class MintegralPreloadCallback implements PreloadCallback {

        private final Activity activity;

        MintegralPreloadCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onInitSuccess() {
            // initHandler runs only on the first successful init; later preloads reuse the handler
            // and just call preload again.
            if(interstitialHandler == null) {
                initHandler(activity);
            }

            interstitialHandler.preload();
        }

        @Override
        public void onInitFailure(int code, String message) {
            // Init failure is reported as 100104 with the SDK message; if no earlier init
            // succeeded there is no handler, so a following show takes the failure branch of
            // MintegralShowCallback.
            adState = 5;
            if(callback != null)
                callback.onAdFailed(ourBlockId, 100104, message);
        }
    }

    private class MintegralShowCallback implements Runnable {

        public void run() {
            // Only the handler's existence is tested before showing; adState is not consulted
            // here.
            if(interstitialHandler != null) {
                interstitialHandler.show();
                reportEvent("14");
            } else {
                adState = 5;
                if(callback != null)
                    callback.onAdFailed(ourBlockId, 1002, "Not ready but call show()");
            }
        }
    }
}
