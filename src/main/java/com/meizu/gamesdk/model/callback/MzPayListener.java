/*
 * Single-method callback through which a pay attempt reports its outcome.
 */
package com.meizu.gamesdk.model.callback;

import android.os.Bundle;

/**
 * Pay result: the code, the order bundle (null on errors) and a message.
 */
public interface MzPayListener {
    void onPayResult(int code, Bundle bundle, String message);
}
