/*
 * Remaps game-service error codes so they never collide with the codes the listeners treat as
 * success.
 */
package com.meizu.gamesdk.model.model;

/**
 * Result codes as the login and pay listeners read them: 0 success, 1 failed, 2 cancelled (pay
 * also reads -1 and 6 as paid). 100, 101 and 102 are the SDK's own local failures.
 */
public final class LoginResultCode {
    private static final int FAILED = 1;

    /**
     * An error code from the game service reaches the listener as it is, unless the listener would
     * read it as success (0, -1 or 6); those become 1.
     */
    public static int fixCode(int code) {
        // For example, an error with code 0 reaches the listener as 1, while 2 (cancelled) and 101
        // pass through unchanged.
        if (code == 0 || code == -1 || code == 6) {
            return FAILED;
        }
        return code;
    }
}
