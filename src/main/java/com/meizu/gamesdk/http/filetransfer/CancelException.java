/*
 * A subtype of LoadException, so a catch of LoadException also sees cancellations.
 */
package com.meizu.gamesdk.http.filetransfer;

/**
 * A file transfer was cancelled.
 */
public class CancelException extends LoadException {

    public CancelException(String message) {
        super(message);
    }
}
