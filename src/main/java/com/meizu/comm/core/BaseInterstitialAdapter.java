/*
 * Holds an interstitial adapter's load state and the AdConfig its reports are stamped with, plus
 * the argument checks a subclass runs before preloading. Each check returns true only after
 * logging the invalid parameter and, when a callback was passed, failing it with code 10002 under
 * our block id, so a subclass can return as soon as a check answers true. Subclasses supply the
 * availability check, preload and show.
 */
package com.meizu.comm.core;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Base of the interstitial adapters. The caller hands in adConfig before preloading; the
 * adapter stamps its event reports with it.
 */
public abstract class BaseInterstitialAdapter {
    private static final String sTag = "MeiZuAds_BaseInterstitial";

    /** 1 loading, 3 loaded, 4 shown, 5 failed. */
    public int adState;
    /**
     * Null until the caller sets it; getAdConfig returns the same object, not a copy.
     */
    public AdConfig adConfig;

    public static class AdConfig {
        public String appId;
        public String platformId;

        public AdConfig(String appId, String platformId) {
            this.appId = appId;
            this.platformId = platformId;
        }

        public String getAppId() {
            return appId;
        }

        public String getPlatformId() {
            return platformId;
        }
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public abstract boolean isSdkAvailable();

    public abstract void preload(Activity activity, String appKey, String blockId, String subParam, String ourBlockId, AdCallback cb);

    public abstract void show(Activity activity, String appKey, String ourBlockId);

    /**
     * True when value is empty, after telling cb (if any) which parameter is missing: param 1
     * appKey, 2 our block id, 3 block id, 4 sub parameter.
     */
    protected boolean reportIfAbsent(AdCallback cb, String ourBlockId, int param, String value) {
        if (!TextUtils.isEmpty(value)) {
            return false;
        }
        String name;
        // Any param other than 1 to 3 is reported as subParam, so param 4 and param 0 both log
        // "The param subParam is invalid."
        switch (param) {
            case 1: name = "appKey"; break;
            case 2: name = "ourBlockId"; break;
            case 3: name = "blockId"; break;
            default: name = "subParam"; break;
        }
        reportInvalid(cb, ourBlockId, name);
        return true;
    }

    /**
     * True when activity is null, after telling cb (if any).
     */
    protected boolean reportIfActivityAbsent(AdCallback cb, String ourBlockId, Activity activity) {
        if (activity != null) {
            return false;
        }
        reportInvalid(cb, ourBlockId, "activity");
        return true;
    }

    /**
     * Both checks end here: the same message goes to the log and, only when cb is non-null, to
     * onAdFailed with 10002. A null cb means the failure is only logged.
     */
    private void reportInvalid(AdCallback cb, String ourBlockId, String name) {
        String msg = ErrorMessages.invalidParam(name);
        AdLog.error(sTag, msg);
        if (cb != null) {
            cb.onAdFailed(ourBlockId, 10002, msg);
        }
    }
}
