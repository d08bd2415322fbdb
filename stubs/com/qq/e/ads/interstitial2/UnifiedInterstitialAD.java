// Stand-in: the GDT ad network SDK's interstitial (no network). A non-empty placement id loads a video
// interstitial, an empty one gets no ad; shown, it stays up until the test calls click() or close().
// Every answer is posted on the main looper.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadFullScreenAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(5004, "no ad for placement '" + posId + "'"));
                    return;
                }
                loaded = true;
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    /** 2 (video) once an ad is loaded. */
    public int getAdPatternType() {
        return loaded ? 2 : 0;
    }

    /**
     * The options are dropped in this stub, while the GDT SDK applies them to how the
     * interstitial's video plays.
     */
    public void setVideoOption(VideoOption option) {
    }

    /**
     * The policy is ignored in this stub, while the GDT SDK uses it to decide when the video
     * starts playing on its own.
     */
    public void setVideoPlayPolicy(int policy) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void showFullScreenAD(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    listener.onNoAD(new AdError(4014, "no ad loaded"));
                    return;
                }
                loaded = false;
                listener.onADOpened();
                listener.onADExposure();
                if (mediaListener != null) {
                    mediaListener.onVideoStart();
                }
            }
        });
    }

    /** The user taps the ad. */
    public void click() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        });
    }

    /** The user closes the ad. */
    public void close() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADClosed();
            }
        });
    }
}
