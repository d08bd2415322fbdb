// Stand-in: the Sigmob ad network SDK's full-screen video (no network). A request with a non-empty placement id
// loads, an empty one fails; a loaded placement is ready until shown, and the video plays until the test calls
// click() or close(). Answers go to the last listener set, posted on the main looper.
package com.sigmob.windad.fullscreenvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

public class WindFullScreenVideoAd {
    private static final WindFullScreenVideoAd INSTANCE = new WindFullScreenVideoAd();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> ready = new HashSet<String>();
    private WindFullScreenVideoAdListener listener;
    private String playing;

    public static WindFullScreenVideoAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindFullScreenVideoAdListener(WindFullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, final WindFullScreenAdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(request.placementId)) {
                    listener.onFullScreenVideoAdLoadError(new WindAdError(500, "placement id is empty"), request.placementId);
                    return;
                }
                ready.add(request.placementId);
                listener.onFullScreenVideoAdLoadSuccess(request.placementId);
            }
        });
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public void show(Activity activity, final WindFullScreenAdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready.remove(request.placementId)) {
                    listener.onFullScreenVideoAdPlayError(new WindAdError(600, "ad not ready"), request.placementId);
                    return;
                }
                playing = request.placementId;
                listener.onFullScreenVideoAdPlayStart(playing);
            }
        });
    }

    /** The user taps the playing ad. */
    public void click() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdClicked(playing);
            }
        });
    }

    /** The user closes the playing ad after watching it. */
    public void close() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdPlayEnd(playing);
                listener.onFullScreenVideoAdClosed(playing);
            }
        });
    }
}
