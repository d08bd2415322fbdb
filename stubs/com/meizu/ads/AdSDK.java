// Stand-in: the Meizu ad SDK's entry point. Keeps whether it was started with an app id; no network.
package com.meizu.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdSDK {
    public static final int ERROR_NOT_INITIALIZED = 1001;
    public static final int ERROR_NO_AD = 1002;

    public static boolean initialized = false;
    public static String appId;

    static final Handler handler = new Handler(Looper.getMainLooper());

    public interface InitCallback {
        void onSuccess();

        void onError(int errorCode, String errorMsg);
    }

    public static void init(Context context, String appId) {
        init(context, appId, null);
    }

    /** An empty app id fails; any other starts the SDK. */
    public static void init(Context context, final String appId, final InitCallback callback) {
        final boolean ok = context != null && !TextUtils.isEmpty(appId);
        if (ok) {
            AdSDK.appId = appId;
            initialized = true;
        }
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        callback.onSuccess();
                    } else {
                        callback.onError(ERROR_NOT_INITIALIZED, "invalid app id");
                    }
                }
            });
        }
    }

    public static void onAppExit() {
        initialized = false;
        appId = null;
    }

    /** The reason an ad of this block can't load, or null when it can. */
    public static String checkLoad(String blockId) {
        if (!initialized) {
            return "AdSDK not initialized";
        }
        return TextUtils.isEmpty(blockId) ? "empty block id" : null;
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** The plain view an ad shows. */
    public static View adView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xFF1565C0);
        return view;
    }
}
