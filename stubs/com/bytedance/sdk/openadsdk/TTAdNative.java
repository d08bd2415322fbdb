// Stand-in: the Toutiao ad network SDK's ad loader (no network). A request with a non-empty code id loads a
// splash ad, an empty one fails; a code id set up in the old style (oldStyleCodeIds, filled by the test) answers
// 40029 when asked with an express view size. Answers are posted on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class TTAdNative {
    /** Code ids of old-style (non-express) placements. */
    public static final Set<String> oldStyleCodeIds = new HashSet<String>();

    private final Context context;

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout argument is ignored and onTimeout never fires in this stub; the real SDK calls
     * onTimeout when loading takes longer than that timeout.
     */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.codeId)) {
                    listener.onError(40006, "code id is empty");
                } else if (slot.expressSize && oldStyleCodeIds.contains(slot.codeId)) {
                    listener.onError(40029, "old-style code id " + slot.codeId + " asked as express");
                } else {
                    listener.onSplashAdLoad(new TTSplashAd(context));
                }
            }
        });
    }
}
