/*
 * Adapts the Sigmob splash ad to BaseSplashAd. load checks its arguments and, on the main thread,
 * starts the SDK and reports ready. show then builds a WindSplashAD for the given container, and
 * the inner SplashListener turns SDK callbacks into AdCallback2 calls and EventReporter events.
 * The inherited status moves to 1, 3, 4 or 5 as steps start, succeed, close or fail. load sets
 * listener, blockId and activityRef, and show and the listener read them, so load must run before
 * show.
 */
package com.meizu.comm.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

import java.lang.ref.WeakReference;

public class SigmobSplash extends BaseSplashAd {
    /**
     * SDK start and WindSplashAD creation are both posted through this main-looper handler, so
     * they run on the UI thread whatever thread calls load or show.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public AdCallback2 listener;
    public String blockId;
    public WindSplashAD splashAd;
    /**
     * Weak, so the adapter does not keep the Activity alive; show reads it back later, when get()
     * may return null.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Sets status 5 and forwards the code and message to the listener; it is called only by the
     * argument checks in load.
     */
    private void fail(int errorCode, String errorMessage) {
        status = 5;
        AdCallback2 listener = this.listener;
        if (listener != null) {
            listener.onAdFailed(blockId, errorCode, errorMessage);
        }
    }

    /**
     * Each event carries the stage code, the ad source's third-party block id and source id, and a
     * fixed SDK version string. blockId is added only when non-empty, so events sent before load,
     * or after a load with an empty id, carry none.
     */
    private void reportEvent(String reportStage) {
        EventReporter.Builder builder = new EventReporter.Builder()
                .setEventCode(reportStage)
                .setThirdBlockId(getAdSource().getThirdBlockId())
                .setSourceId(getAdSource().getSourceId())
                .setSdkVersion("2.20.0");
        if (!TextUtils.isEmpty(blockId)) {
            builder.setBlockId(blockId);
        }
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
        return SigmobSdk.isAvailable();
    }

    @Override
    public void load(final Activity activity, final String appKey, final String appSecret, String placementId, String blockId,
                     AdCallback2 listener) {
        AdLogger.info("MeiZuAds_SigMobSplash", "SigMob: loadAd ad [appKey=" + appKey + ", AppSecret=***, thirdBlockId=" + placementId + "]");
        this.listener = listener;
        this.activityRef = new WeakReference<Activity>(activity);
        // Normalised to empty so that callbacks never pass a null block id.
        this.blockId = blockId != null ? blockId : "";
        // Checks run in the order activity, appKey, placementId, appSecret. The first failure
        // reports 10002 through fail (status 5) and returns before status becomes 1.
        if (activity == null) {
            String msg = ErrorMessages.invalidParam("activity");
            AdLogger.error("MeiZuAds_SigMobSplash", msg);
            fail(10002, msg);
            return;
        }
        if (TextUtils.isEmpty(appKey)) {
            String msg = ErrorMessages.invalidParam("appKey");
            AdLogger.error("MeiZuAds_SigMobSplash", msg);
            fail(10002, msg);
            return;
        }
        if (TextUtils.isEmpty(placementId)) {
            String msg = ErrorMessages.invalidParam("blockId");
            AdLogger.error("MeiZuAds_SigMobSplash", msg);
            fail(10002, msg);
            return;
        }
        if (TextUtils.isEmpty(appSecret)) {
            String msg = ErrorMessages.invalidParam("appSecret");
            AdLogger.error("MeiZuAds_SigMobSplash", msg);
            fail(10002, msg);
            return;
        }
        status = 1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // This only starts the SDK; the splash itself is requested in show(), so
                    // onAdReady here means the SDK is up, not that an ad is fetched. A failed
                    // start() lands in this catch.
                    SigmobSdk.getInstance().start(activity.getApplication(), appSecret, appKey);
                    status = 3;
                    if (SigmobSplash.this.listener != null) {
                        SigmobSplash.this.listener.onAdReady(SigmobSplash.this.blockId);
                    }
                } catch (Throwable e) {
                    AdLogger.warn("Fail to load splash ad: " + e);
                    status = 5;

                    if (SigmobSplash.this.listener != null) {
                        SigmobSplash.this.listener.onAdFailed(SigmobSplash.this.blockId, 10001,
                                "Unknown error: " + e);
                    }
                }
            }
        });
    }

    @Override
    public void hide(final View view) {
        // After the base hide, the view is set to GONE on the main thread, which also removes it
        // from layout.
        super.hide(view);
        if (view != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                }

            });
        }
    }

    @Override
    public void show(final ViewGroup container, String ourBlockId, String placementKey) {
        AdLogger.info("MeiZuAds_SigMobSplash", "SigMob: show ad [ " + ourBlockId + " ]");
        // The placement key comes from show's caller, not from load. The request keeps SDK
        // auto-hide on and uses a fetch delay of 5.
        final WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(placementKey, "User123", null);
        splashAdRequest.setDisableAutoHideAd(false);
        splashAdRequest.setFetchDelay(5);
        // Only reportEvent and the post run inside this try; the Runnable body runs later on the
        // main thread, outside it.
        try {
            reportEvent("03");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Needs activityRef from load. The container is handed to the SDK, and its
                    // callbacks arrive on a new SplashListener.
                    splashAd = new WindSplashAD(activityRef.get(), container, splashAdRequest, new SplashListener());
                    reportEvent("14");
                }
            });
        } catch (Throwable e) {
            // A failure here closes the ad with reason 2 instead of calling onAdFailed.
            e.printStackTrace();
            status = 5;
            if (listener != null) {
                listener.onAdClosed(blockId, 2);
            }
        }
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd = null;
        }
    }

    public class SplashListener implements WindSplashADListener {

        private SplashListener() {
        }

        /**
         * Maps any presentation error to 10001 and keeps the SDK code and text in the message; SDK
         * code 123, for example, yields "[123 : <error text>]".
         */
        @Override
        @SuppressLint("DefaultLocale")
        public void onSplashAdFailToPresent(WindAdError adError, String placementId) {
            status = 5;
            if (listener != null) {
                String errorMessage = String.format("[%d : %s]", adError.getErrorCode(), adError.toString());
                listener.onAdFailed(blockId, 10001, errorMessage);
            }
        }

        @Override
        public void onSplashAdSuccessPresentScreen() {
            reportEvent("04");
            if (listener != null) {
                listener.onAdLoaded(blockId);
            }
            reportEvent("05");
            if (listener != null) {
                listener.onAdShown(blockId);
            }
        }

        @Override
        public void onSplashClosed() {
            status = 4;
            reportEvent("07");
            if (listener != null) {
                listener.onAdClosed(blockId, 0);
            }
        }

        @Override
        public void onSplashAdClicked() {
            reportEvent("06");
            if (listener != null) {
                listener.onAdClicked(blockId);
            }
        }
    }

}
