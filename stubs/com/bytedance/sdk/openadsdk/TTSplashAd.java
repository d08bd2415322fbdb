// Stand-in: the Toutiao ad network SDK's splash ad (no network). Its view shows the ad once it is attached to a
// window; unless told not to, the SDK then counts 5 s down and ends the ad. The test can call click() or skip().
// Answers are posted on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class TTSplashAd {
    /** The stand-in's ads open a page; 4 would be a download. */
    private static final int INTERACTION_TYPE = 3;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private AdInteractionListener listener;
    private boolean sdkCountdown = true;

    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            listener.onAdTimeOver();
        }
    };

    TTSplashAd(Context context) {
        view = new FrameLayout(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (sdkCountdown) {
                            handler.postDelayed(timeOver, 5000L);
                        }
                        listener.onAdShow(view, INTERACTION_TYPE);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(timeOver);
            }
        });
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    /**
     * The listener is dropped here and this stub's ads never download, so no download callbacks
     * come; the real SDK reports download progress to this listener for download-type ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setNotAllowSdkCountdown() {
        sdkCountdown = false;
    }

    public View getSplashView() {
        return view;
    }

    /** The user taps the ad. */
    public void click() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(view, INTERACTION_TYPE);
            }
        });
    }

    /** The user taps the SDK's skip button. */
    public void skip() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(timeOver);
                listener.onAdSkip();
            }
        });
    }
}
