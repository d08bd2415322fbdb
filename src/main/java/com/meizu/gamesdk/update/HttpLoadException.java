/*
 * Checked failure of the update request, keeping the underlying cause alongside the message.
 */
package com.meizu.gamesdk.update;

/**
 * The update request failed: no server set, no connection, an error answer or an unreadable one.
 */
public class HttpLoadException extends Exception {

    public HttpLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
