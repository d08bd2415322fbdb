/*
 * Starts the Mintegral SDK and turns every outcome into one PreloadCallback answer: success, the
 * SDK's own failure message, or a thrown error. All failures carry code -1.
 */
package com.meizu.comm.core;

import android.content.Context;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.SDKInitStatusListener;

import java.util.Map;

public class MintegralSdkManager {

    public static boolean isAvailable() {
        return ClassChecker.isClassPresent("com.mintegral.msdk.out.MIntegralSDKFactory");
    }

    /**
     * Starts the Mintegral SDK with our app key and app id (the adapters' sub parameter) and
     * passes its answer on to the callback.
     */
    public static void init(Context context, String appKey, String appId, final PreloadCallback callback) {
        try {
            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
            // The argument order flips here: the map call takes appId first, then appKey.
            Map<String, String> config = sdk.getMTGConfigurationMap(appId, appKey);
            sdk.init(config, context, new SDKInitStatusListener() {
                @Override
                public void onInitSuccess() {
                    callback.onInitSuccess();
                }

                @Override
                public void onInitFail(String message) {
                    callback.onInitFailure(-1, message);
                }
            });
        } catch (Throwable e) {
            // Anything thrown while getting or starting the SDK becomes onInitFailure with -1 and
            // the throwable's text, so init does not throw for those steps.
            callback.onInitFailure(-1, "Unknown error: " + e);
        }
    }
}
