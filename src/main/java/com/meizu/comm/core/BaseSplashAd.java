/*
 * The caller fills in the public status, countdownConfig and adSource fields, and the subclass
 * reads them and implements load, show, the pause, resume and stop lifecycle, and destroy. hide
 * does nothing here, so only subclasses that override it react to it.
 */
package com.meizu.comm.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the splash ads. The caller hands in adSource (and, for a countdown of our own,
 * countdownConfig) before loading.
 */
public abstract class BaseSplashAd {
    /** 1 loading, 3 ready, 4 closed, 5 failed. */
    public int status;
    /** When set, the splash counts down itself (onAdTick) instead of the network's SDK. */
    public CountdownConfig countdownConfig;
    /**
     * Null until the caller sets it; getAdSource hands back this same object.
     */
    public AdSource adSource;

    /**
     * Has no fields, so a CountdownConfig says nothing beyond whether countdownConfig is set.
     */
    public static class CountdownConfig {
    }

    /**
     * The placement the splash was picked from: the network's block id and our source id.
     */
    public static class AdSource {
        public String thirdBlockId;
        public String sourceId;

        public AdSource(String thirdBlockId, String sourceId) {
            this.thirdBlockId = thirdBlockId;
            this.sourceId = sourceId;
        }

        public String getThirdBlockId() {
            return thirdBlockId;
        }

        public String getSourceId() {
            return sourceId;
        }
    }

    public AdSource getAdSource() {
        return adSource;
    }

    /**
     * The caller hands in a view of its own (such as a skip button); each splash decides what
     * hiding means for it.
     */
    public void hide(View view) {
    }

    public abstract void load(Activity activity, String appKey, String appSecret, String thirdBlockId, String blockId,
                              AdCallback2 listener);

    public abstract void show(ViewGroup container, String ourBlockId, String thirdBlockId);

    public abstract void stop();

    public abstract void pause();

    public abstract void resume();

    public abstract boolean isAvailable();

    public abstract void destroy();
}
