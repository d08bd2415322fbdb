/*
 * Single-method callback through which a login attempt reports its code, account and message.
 */
package com.meizu.gamesdk.model.callback;

import com.meizu.gamesdk.model.model.MzAccountInfo;

/**
 * Login result: code 0 with the account, otherwise a failure code, no account and a message.
 */
public interface MzLoginListener {
    void onLoginResult(int code, MzAccountInfo account, String message);
}
