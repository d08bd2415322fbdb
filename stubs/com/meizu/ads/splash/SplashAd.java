// Stand-in: the Meizu ad SDK's splash. Loads at once when the SDK is started and the id is given, shows a plain view
// in the container, ticks down from DURATION_MS each second and closes (0) at the end, or (1) when the skip view is
// clicked.
package com.meizu.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.ads.AdSDK;

public class SplashAd {
    public static final long DURATION_MS = 5000;
    public static final int CLOSE_FINISHED = 0;
    public static final int CLOSE_SKIPPED = 1;

    public final SplashAdListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long remaining = DURATION_MS;
    public boolean closed = false;

    public SplashAd(final Activity activity, final ViewGroup container, View skipView, String id, final SplashAdListener listener) {
        this.listener = listener;
        final String error = AdSDK.checkLoad(id);
        if (skipView != null) {
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close(CLOSE_SKIPPED);
                }
            });
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onAdError(AdSDK.ERROR_NO_AD, error);
                    return;
                }
                listener.onAdLoaded();
                View view = AdSDK.adView(activity, "广告");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked();
                    }
                });
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdShow();
                tick();
            }
        });
    }

    private void tick() {
        if (closed) {
            return;
        }
        if (remaining <= 0) {
            close(CLOSE_FINISHED);
            return;
        }
        listener.onTick(remaining);
        remaining -= 1000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, 1000);
    }

    private void close(int closeType) {
        if (!closed) {
            closed = true;
            listener.onAdClosed(closeType);
        }
    }
}
