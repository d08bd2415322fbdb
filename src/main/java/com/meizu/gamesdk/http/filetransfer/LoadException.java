/*
 * Checked base failure of a file transfer, carrying only a message.
 */
package com.meizu.gamesdk.http.filetransfer;

/**
 * A file transfer failed, e.g. the server answered an error.
 */
public class LoadException extends Exception {

    public LoadException(String message) {
        super(message);
    }
}
