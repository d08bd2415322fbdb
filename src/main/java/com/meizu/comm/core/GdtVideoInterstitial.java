/*
 * Adapts a GDT unified interstitial ad to the shared interstitial adapter contract. preload
 * validates the inputs, stores the callback and block ids, initialises the SDK and asks a single
 * reused UnifiedInterstitialAD to load; show later displays that ad on the main thread. The inner
 * listener turns SDK events into adState changes, report events and AdCallback calls, all keyed by
 * the current ourBlockId. show depends on preload having created gdtAd, and otherwise showAd
 * reports failure 1002.
 */
package com.meizu.comm.core;

import android.app.Activity;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class GdtVideoInterstitial extends BaseInterstitialAdapter {
    private static final String sTag = "MeiZuAds_GDTVideoInterstitial";
    public static final String sdkVersion = AdPlatforms.PlatformIds.gdtVersion;

    /**
     * Created on the first preload and kept for every later preload, so its listener and blockId
     * stay those of that first call.
     */
    public UnifiedInterstitialAD gdtAd;
    public AdCallback callback;
    public String appKey = "";
    public String blockId = "";
    public String ourBlockId = "";
    public GdtAdListener adListener;

    /**
     * Each handler reads the outer callback and ourBlockId when it runs, so a later show or
     * preload that changes ourBlockId changes which id is reported.
     */
    public class GdtAdListener implements UnifiedInterstitialADListener {
        @Override
        public void onADReceive() {
            AdLog.info(sTag, "GDT #onADReceive.");
            // Order is adState, then event 04 (sent with an empty block id by reportEvent), then
            // onAdLoaded.
            adState = 3;
            reportEvent("04");

            if(callback != null)
                callback.onAdLoaded(ourBlockId);
        }

        @Override
        public void onVideoCached() {
            AdLog.debug(sTag, "GDT #onVideoCached.");
        }

        @Override
        public void onNoAD(AdError error) {
            // A failed load sends no report event; the caller gets 100102 with the SDK code and
            // message joined into one string, such as "code:X   message:Y".
            AdLog.error(sTag, "GDT errorcode： " + error.getErrorCode() + "   " + error.getErrorMsg());
            adState = 5;
            if(callback != null)
                callback.onAdFailed(ourBlockId, 100102, "code:"+error.getErrorCode()+"   message:"+error.getErrorMsg());
        }

        @Override
        public void onADOpened() {
            AdLog.info(sTag, "GDT #onADOpened.");
            adState = 4;
            if(callback != null)
                callback.onAdShown(ourBlockId, "GDT");
        }

        @Override
        public void onADExposure() {
            AdLog.info(sTag, "GDT #onADExposure.");
            // Only exposure emits event 05, while onADOpened alone sets adState 4 and calls
            // onAdShown.
            reportEvent("05");
        }

        @Override
        public void onADClicked() {
            AdLog.info(sTag, "GDT #onADClicked.");
            reportEvent("06");
            if(callback != null)
                callback.onAdClicked(ourBlockId);
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADClosed() {
            AdLog.info(sTag, "GDT #onADClosed.");
            reportEvent("07");
            if(callback != null)
                callback.onAdClosed(ourBlockId);
        }

    }

    @Override
    public boolean isSdkAvailable() {
        // Availability is decided by GdtSdkManager against the application context rather than the
        // activity passed to preload.
        return GdtSdkManager.isAvailable(AppContext.context);
    }

    @Override
    public void preload(Activity activity, String appKey, String blockId, String subParam, String ourBlockId, AdCallback cb) {
        AdLog.info(sTag, "preload GDT(2.0) : [appKey="+appKey +",blockId="+blockId+",ourBlockId="+ourBlockId+"]");
        callback = cb;
        this.ourBlockId = ourBlockId;

        // The checks short-circuit in order: callback with ourBlockId, appKey, blockId, activity.
        // On the first that returns true preload stops with appKey, blockId and adState untouched,
        // though callback and ourBlockId were already stored above.
        if(reportIfAbsent(cb, ourBlockId, 2, ourBlockId) ||
                reportIfAbsent(callback, this.ourBlockId, 1, appKey) ||
                reportIfAbsent(callback, this.ourBlockId, 3, blockId) ||
                reportIfActivityAbsent(callback, this.ourBlockId, activity)) {
            return;
        }

        this.appKey = appKey;
        this.blockId = blockId;

        // Event 03 is reported before SDK init, so it is sent even if init or loading later fails.
        reportEvent("03");

        adState = 1;

        // Init runs on every preload on the caller's thread; only show hops to the main thread.
        GdtSdkManager.init(activity, this.appKey);

        //当AdId没有被重用的时候，直接new对象，否则调用loadAd().
        if(gdtAd == null) {
            adListener = new GdtAdListener();
            gdtAd = new UnifiedInterstitialAD(activity, this.blockId, adListener);
        }

        // Every preload issues a fresh full-screen load on the same object, and results arrive
        // through adListener.
        gdtAd.loadFullScreenAD();
    }

    @Override
    public void show(final Activity activity, String appKey, final String ourBlockId) {
        AdLog.info(sTag, "GDT show: "+appKey +" "+ourBlockId);
        // The check tests the new ourBlockId argument; the stored id is replaced only after it
        // passes.
        if (reportIfAbsent(callback, this.ourBlockId, 2, ourBlockId)) return;
        this.ourBlockId = ourBlockId;

        // showAd runs directly when already on the main looper and is otherwise posted to the
        // activity's UI thread, in which case show returns before the ad is shown.
        if(Looper.myLooper() == Looper.getMainLooper())
            showAd(activity);
        else
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAd(activity);
                }
            });
    }

    /**
     * Any Throwable from configuring or showing the ad is caught here and reported as failure 1002
     * with its message.
     */
    private void showAd(Activity activity) {
        try {
            if (gdtAd != null) {
                // 视频插屏需要在展示前设置视频参数和监听
                if(gdtAd.getAdPatternType() == 2){
                    AdLog.debug(sTag, "当前插屏广告的类型为视频插屏...");
                    VideoOption videoOptions = new VideoOption.Builder().setAutoPlayPolicy(1).setAutoPlayMuted(true).setEnableDetailPage(true).setEnableUserControl(false) //启用或禁用视频控制条
                            .build();
                    gdtAd.setVideoOption(videoOptions);

                    gdtAd.setVideoPlayPolicy(1);
                    // Of the media callbacks only onVideoError acts, mapping to adState 5 and
                    // failure 1002; the rest are empty.
                    gdtAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override public void onVideoInit() {}
                        @Override public void onVideoLoading() {}
                        @Override public void onVideoReady(long duration) {}
                        //视频开始播放和错误
                        @Override public void onVideoStart() {}
                        @Override public void onVideoError(AdError error) {
                            AdLog.error(sTag, "GDT interstitial video error: " + error);
                            adState = 5;
                            if(callback != null)
                                callback.onAdFailed(ourBlockId, 1002, "GDT interstitial video error.");
                        }
                        @Override public void onVideoPause() {}
                        @Override public void onVideoComplete() {}

                        @Override public void onVideoPageOpen() {}
                        @Override public void onVideoPageClose() {}
                    });
                }
                gdtAd.showFullScreenAD(activity);
                // Event 14 is reported as soon as showFullScreenAD returns without throwing,
                // independent of onADOpened.
                reportEvent("14");
            }else {
                adState = 5;
                if(callback != null)
                    callback.onAdFailed(ourBlockId, 1002, "GDT interstitial object is null.");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            adState = 5;
            if(callback != null)
                callback.onAdFailed(ourBlockId, 1002, "Unknown error: "+throwable.getMessage());
        }

    }

    /**
     * One report per event, built from the adapter config's app and platform ids plus the GDT SDK
     * version; for example "06" carries ourBlockId while "03" carries an empty id.
     */
    private void reportEvent(String eventName) {
        EventReporter.ReportBuilder builder = new EventReporter.ReportBuilder().eventCode(eventName).appId(getAdConfig().getAppId()).platformId(getAdConfig().getPlatformId()).sdkVersion(sdkVersion);
        // load-stage events are reported without our block id
        builder.blockId(!eventName.equals("03") && !eventName.equals("04") ? ourBlockId : "");
        EventReporter.getInstance().report(builder);
    }
}
