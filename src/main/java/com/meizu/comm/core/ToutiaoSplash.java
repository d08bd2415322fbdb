/*
 * Adapts the Toutiao open ad SDK splash to BaseSplashAd. load checks its input, reports event 03
 * and, on the main thread, gets a TTAdManager and requests a splash with a 5000 ms timeout.
 * LoadListener stores the loaded TTSplashAd and sets status 3. show needs that status; it attaches
 * InteractionListener and adds the SDK view to the container. The ad closes on skip, on timeover,
 * at the end of a custom CountdownTimer when countdownConfig is set, or else after a 5000 ms
 * handler fallback; destroy cancels the last two and drops references.
 */
package com.meizu.comm.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.concurrent.atomic.AtomicInteger;

public class ToutiaoSplash extends BaseSplashAd {
    public static final String tag = "MeiZuAds_" + ToutiaoSplash.class.getSimpleName();
    public Activity activity;
    public TTAdNative adNative;
    public String thirdBlockId;
    public String ourBlockId;
    public TTAdManager adManager;
    public TTSplashAd splashAd;
    public AdCallback2 listener;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable timeoutTask;
    public CountdownTimer countdownTimer;
    public InteractionListener interactionListener;

    /**
     * Allows one retry. load resets it to 1 and each error 40029 decrements it, retrying while the
     * result is at least 0: the first 40029 gives 0 and retries, the second gives -1 and fails.
     */
    public AtomicInteger retryCount = new AtomicInteger(1);
    /**
     * Starts true, so the first request asks for a screen-sized express view. Error 40029 clears
     * it, and nothing sets it back for this instance.
     */
    public volatile boolean expressMode = true;

    /**
     * Builds a fresh TTAdNative from adManager on every call, so adManager must be set first, as
     * load's posted task does. The slot always accepts a 1080x1920 image. Any throw here,
     * including one from a null adManager, fails with code -1.
     */
    private void loadAd(Activity activity, String thirdBlockId, String blockId) {
        try {
            adNative = adManager.createAdNative(activity);
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(thirdBlockId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920);
            if (expressMode) {
                builder.setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));
            }
            final AdSlot adSlot = builder.build();
            adNative.loadSplashAd(adSlot, new LoadListener(), 5000); // 加载开屏广告，超时 5000 毫秒
        } catch (Throwable e) {
            fail(listener, blockId, -1, "Unknown error: " + e.getMessage());
        }
    }

    /**
     * Sets status 5 and forwards the error to the listener that is passed in; each caller passes
     * this instance's listener field.
     */
    private void fail(AdCallback2 listener, String blockId, int errorCode, String errormsg) {
        status = 5;
        if (this.listener != null) {
            listener.onAdFailed(blockId, errorCode, errormsg);
        }
    }

    /**
     * ourBlockId is set only after load passes its checks, so earlier calls such as stop() pass
     * null here.
     */
    private void reportEvent(String reportStage) {
        EventReporter.Builder builder = new EventReporter.Builder()
                .setEventCode(reportStage)
                .setSourceId(getAdSource().getSourceId())
                .setSdkVersion("3.2.5.1")
                .setThirdBlockId(getAdSource().getThirdBlockId())
                .setBlockId(ourBlockId);
        EventReporter.getInstance().report(builder);
    }

    @Override
    public void stop() {
        reportEvent("07");
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean isAvailable() {
        return ToutiaoSdk.isAvailable();
    }

    @Override
    public void load(final Activity activity, final String appId, String appSecret, final String thirdBlockId,
                     final String blockId, AdCallback2 listener) {
        AdLogger.info(tag, "ToutiaoSplash preload: [appKey=" + appId + ","
                + "blockId=" + thirdBlockId + "]");
        this.listener = listener;
        // Each failed check reports 10002 and returns before any field except listener is stored,
        // so activity, thirdBlockId and ourBlockId keep their earlier values.
        if (TextUtils.isEmpty(appId)) {
            fail(this.listener, blockId, 10002,
                    "appKey is empty");
            return;
        }
        if (TextUtils.isEmpty(thirdBlockId)) {
            fail(this.listener, blockId, 10002,
                    "Third-party placement id is empty");
            return;
        }
        if (activity == null) {
            fail(this.listener, blockId, 10002,
                    "activity is null");
            return;
        }
        // 若流量方传进来的ourBlockId有问题
        if (TextUtils.isEmpty(blockId)) {
            AdLogger.warn(tag, "The param ourBlockId is empty.");
            fail(this.listener, blockId, 10002,
                    "The param ourBlockId is error.");
            return;
        }
        this.activity = activity;
        this.thirdBlockId = thirdBlockId;
        this.ourBlockId = blockId;
        this.status = 1;
        // Reported before the request is posted, while the Sigmob adapter reports 03 in show.
        reportEvent("03");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The elapsed times logged below are System.nanoTime differences, so they are in
                // nanoseconds.
                long t1 = System.nanoTime();
                AdLogger.verbose("TT preload Start time ...");

                // Reset on every load, so each load gets its own single 40029 retry.
                retryCount.set(1);
                adManager = ToutiaoSdk.getAdManager(appId, ActivityUtils.getAppName(ToutiaoSplash.this.activity), ToutiaoSplash.this.activity);

                // A null manager means failure 10004 without any request.
                if (adManager != null) {
                    AdLogger.verbose("TT preload End time 1 : " + (System.nanoTime() - t1));
                    loadAd(ToutiaoSplash.this.activity, ToutiaoSplash.this.thirdBlockId, ourBlockId);
                    AdLogger.verbose("TT preload End time 2 : " + (System.nanoTime() - t1));
                } else {
                    AdLogger.warn(tag, "Toutiao: Ad platform is not available.");
                    status = 5;
                    if (ToutiaoSplash.this.listener != null) {
                        ToutiaoSplash.this.listener.onAdFailed(ourBlockId, 10004,
                                "Ad platform is not available.");
                    }
                }
            }
        });
    }

    @Override
    public void hide(final View view) {
        // The base hide runs first. Then, on the main thread, a click on the view is treated as a
        // skip through interactionListener, which is null until show has run.
        super.hide(view);
        if (view != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    // 点击该视图时按跳过处理
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (interactionListener != null) {
                                interactionListener.onAdSkip();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void show(ViewGroup adContainer, final String ourBlockId, String thirdBlockId) {

        AdLogger.info(tag, "[Status=" + status + "] TouTiaoSplash show: " + thirdBlockId);

        // Only an ad loaded by onSplashAdLoad (status 3) is shown. Any other status closes with
        // reason 2; a second show after a close (status 4) is one example.
        if (3 == status) {
            try {
                interactionListener = new InteractionListener();
                splashAd.setSplashInteractionListener(interactionListener);
                // 交互类型为 4（下载类）时设置下载监听
                if (splashAd.getInteractionType() == 4) {
                    splashAd.setDownloadListener(new DownloadListener());
                }
                if (this.countdownConfig != null) {
                    splashAd.setNotAllowSdkCountdown(); // 由自定义倒计时接管时关闭 SDK 倒计时
                }

                adContainer.addView(splashAd.getSplashView());
                // Reported only when adding the view did not throw.
                reportEvent("14");
            } catch (Throwable e) {
                // Any throw from listener setup or addView closes with reason 2 instead of calling
                // onAdFailed.
                AdLogger.error(tag, "Unknown error: " + e.getMessage());
                status = 5;
                if (listener != null) {
                    listener.onAdClosed(this.ourBlockId, 2);
                }
            }
        } else {
            AdLogger.error(tag, "#show() method be called, but mStatusCode != STATUS_CODE_READY");
            status = 5;
            if (listener != null) {
                listener.onAdClosed(this.ourBlockId, 2);
            }
        }
    }

    @Override
    public void destroy() {
        // Stops the countdown and the fallback close, then clears references; the SDK objects get
        // no release call.
        stopCountdown();
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        activity = null;
        if (adNative != null) {
            adNative = null;
        }
        if (splashAd != null) {
            splashAd = null;
        }
    }

    /**
     * Handles the loadSplashAd result: each outcome either retries through loadAd or ends with
     * status 3 or 5.
     */
    public class LoadListener implements TTAdNative.SplashAdListener {

        private LoadListener() {
        }

        @Override
        @SuppressLint("DefaultLocale")
        @MainThread
        public void onError(int errorCode, String errorMessage) {
            AdLogger.debug(tag, "#onError Failed to loadAd splash ad: "
                    + "errorCode=" + errorCode + ", "
                    + "errorMessage=" + errorMessage);
            // Error 40018 only gets an extra log line and then falls through to the common failure
            // below.
            if (errorCode == 40018) {
                // 包名不一致
                Log.e("mz_mob_tag", "The package names do not match: " + errorMessage);

            } else if (errorCode == 40029) {
                // Cleared before the retry check, so even when no retry is left, later loads on
                // this instance skip the express size.
                expressMode = false;
                if (retryCount.decrementAndGet() >= 0) {
                    // 不用模板尺寸，按旧版样式重试一次
                    AdLogger.debug("旧版广告位ID，使用ExpressNative无法请求到广告，使用旧版样式重新发起请求");
                    loadAd(activity, thirdBlockId, ourBlockId);
                    return;
                }
            }
            // Reached by every error that is not retried, including a second 40029.
            status = 5;
            fail(listener, ourBlockId, 10001,
                    String.format("[%d : %s]", errorCode, errorMessage));
        }

        @Override
        @MainThread
        public void onSplashAdLoad(TTSplashAd ttSplashAd) {
            if (ttSplashAd == null) {
                status = 5;
                AdLogger.error(tag, "error : onSplashAdLoad() : ttSplashAd is null");
                fail(listener, ourBlockId, 10001,
                        "ttSplashAd is null");
                return;
            }
            AdLogger.debug(tag, "Splash ad loadAd success.");

            // Event 04 is reported when the ad loads here, whereas the Sigmob adapter reports it
            // on presentation.
            reportEvent("04");

            status = 3;
            splashAd = ttSplashAd;
            if (listener != null) {
                // Ready and loaded fire together, so the caller can call show as soon as either
                // arrives.
                listener.onAdReady(ourBlockId);
                listener.onAdLoaded(ourBlockId);
            }
        }

        @Override
        @MainThread
        public void onTimeout() {
            AdLogger.error(tag, "#onTimeout Failed to loadAd splash ad: timeout.");
            status = 5;
            fail(listener, ourBlockId, 10001,
                    "[- : Request timeout.]");
        }
    }

    /**
     * Created in show. onAdSkip and onAdTimeOver share the cleanup that stops the countdown and
     * removes the fallback task; hide's click handler and the countdown's onFinish also call them.
     */
    public class InteractionListener implements TTSplashAd.AdInteractionListener {

        private InteractionListener() {
        }

        @Override
        public void onAdClicked(View view, int type) {
            AdLogger.debug(tag, "onAdClicked");
            reportEvent("06");
            if (listener != null) {
                listener.onAdClicked(ourBlockId);
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            AdLogger.debug(tag, "onAdShow");
            // Returns at once without countdownConfig, so each onAdShow starts either the custom
            // countdown or the fallback below, never both.
            startCountdown();

            // Without a countdownConfig, a fallback close after 5000 ms unless onAdSkip or
            // onAdTimeOver removes it first; the custom countdown closes on its own. It closes with
            // reason 0 but neither changes status nor reports "07".
            if (countdownConfig == null) handler.postDelayed(timeoutTask = new Runnable() {
                @Override
                @MainThread
                public void run() {
                    AdLogger.error(tag, "onAdTimeOver by handler"); // 展示 5 秒后按结束回调
                    if (listener != null) {
                        listener.onAdClosed(ourBlockId, 0);
                    }
                }
            }, 5000L);

            reportEvent("05");
            if (listener != null) {
                listener.onAdShown(ourBlockId);
            }
        }

        @Override
        public void onAdSkip() {
            AdLogger.debug(tag, "onAdSkip");
            stopCountdown();
            if (timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
            }

            // A skip closes with reason 1 and reports no 07 event, unlike onAdTimeOver.
            status = 4;
            if (listener != null) {
                listener.onAdClosed(ourBlockId, 1);
            }
        }

        @Override
        public void onAdTimeOver() {
            AdLogger.debug(tag, "onAdTimeOver");
            stopCountdown();
            if (timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
            }
            // Reached from the SDK or from the custom countdown's onFinish; both paths close with
            // reason 0 and event 07.
            status = 4;
            reportEvent("07");
            if (listener != null) {
                listener.onAdClosed(ourBlockId, 0);
            }
        }
    }

    /**
     * Only logs download progress; downloadStarted limits the "Downloading..." line to the first
     * active callback of this listener.
     */
    public static class DownloadListener implements TTAppDownloadListener {
        public boolean downloadStarted = false;

        private DownloadListener() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!downloadStarted) {
                AdLogger.debug(tag, "TTSplash: Downloading...");
                downloadStarted = true;
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            AdLogger.debug(tag, "TTSplash: Download failed...");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            AdLogger.debug(tag, "TTSplash: Download finished...");
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            AdLogger.debug(tag, "TTSplash: Download paused...");
        }

        @Override
        public void onIdle() {
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            AdLogger.debug(tag, "TTSplash: Download complete, installed...");
        }
    }

    /**
     * Does nothing without countdownConfig. Otherwise it builds a timer from 5100 and 500 that
     * forwards each remaining time to onAdTick and finishes through
     * interactionListener.onAdTimeOver, so the usual close path runs.
     */
    private void startCountdown() {
        if (this.countdownConfig == null) {
            return;
        }
        countdownTimer = new CountdownTimer(5100L, 500L, new CountdownTimer.TickListener() {
            @Override
            public void onFinish() {
                if (interactionListener != null) {
                    interactionListener.onAdTimeOver();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onAdTick(millisUntilFinished);
                }
            }
        });
        countdownTimer.start();
    }

    private void stopCountdown() {
        // Reads the field once into a local and quits the most recently built timer, if any; the
        // field keeps that timer afterwards.
        CountdownTimer countdownTimer = this.countdownTimer;
        if (countdownTimer != null) {
            countdownTimer.quit();
        }
    }

}
