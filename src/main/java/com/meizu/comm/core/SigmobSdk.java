/*
 * Keeps one shared instance of the Sigmob SDK wrapper. isAvailable asks ClassChecker whether two
 * WindAds classes exist, using double-checked locking on the class. start passes the two ids to
 * WindAds.sharedAds().startWithOptions.
 */
package com.meizu.comm.core;

import android.app.Application;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

public class SigmobSdk {
    private SigmobSdk() {
    }

    public static SigmobSdk getInstance() {
        return Holder.getInstance();
    }

    /**
     * Static holder: the JVM creates INSTANCE once, thread-safely, when Holder is first
     * initialized.
     */
    public static final class Holder {
        public static final SigmobSdk INSTANCE = new SigmobSdk();

        public static SigmobSdk getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Only a positive result is cached. If either class is missing the flag stays false, and
     * isAvailable repeats the lookup on every call.
     */
    public static volatile boolean initialized = false;

    public static boolean isAvailable() {
        if (!initialized) {
            synchronized (SigmobSdk.class) {
                if (!initialized) {
                    // 检查 Sigmob SDK 的类是否存在
                    initialized = ClassChecker.isClassPresent("com.sigmob.windad.rewardedVideo.WindRewardedVideoAd")
                            && (ClassChecker.isClassPresent("com.sigmob.windad.Splash.WindSplashAdRequest"));
                }
            }
        }
        return initialized;
    }

    public void start(Application application, String appId, String apiKey) {
        try {
            WindAds ads = WindAds.sharedAds();
            // Any Throwable is printed and thrown on, so callers report the failed start.
            ads.startWithOptions(application, new WindAdOptions(appId, apiKey));
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }
    }
}
