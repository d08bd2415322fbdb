// Stand-in: the Sigmob ad network SDK's splash (no network). With an activity, a container and a non-empty
// placement id it puts its ad view into the container and presents it; otherwise it fails to present. The ad
// stays until the test calls click() or close(); on close it takes its view out unless auto-hide was disabled.
// Answers are posted on the main looper.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewGroup container;
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private View adView;

    public WindSplashAD(final Activity activity, ViewGroup container, WindSplashAdRequest request, WindSplashADListener listener) {
        this.container = container;
        this.request = request;
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                present(activity);
            }
        });
    }

    private void present(Activity activity) {
        if (activity == null || container == null || TextUtils.isEmpty(request.placementId)) {
            listener.onSplashAdFailToPresent(new WindAdError(600, "no activity, container or placement id"), request.placementId);
            return;
        }
        adView = new View(activity);
        container.addView(adView);
        listener.onSplashAdSuccessPresentScreen();
    }

    /** The user taps the ad. */
    public void click() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdClicked();
            }
        });
    }

    /** The user skips the ad, or its time runs out. */
    public void close() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.disableAutoHideAd) {
                    container.removeView(adView);
                }
                listener.onSplashClosed();
            }
        });
    }
}
