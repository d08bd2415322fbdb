/*
 * Lets an SDK starter report init success, or a coded failure, to whoever preloads next.
 */
package com.meizu.comm.core;

/**
 * Answer of an ad network's init, given before anything is loaded from it.
 */
public interface PreloadCallback {
    void onInitSuccess();

    void onInitFailure(int code, String message);
}
