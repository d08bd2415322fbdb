// Stand-in: the Mintegral ad network SDK's start-up listener.
package com.mintegral.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String message);
}
