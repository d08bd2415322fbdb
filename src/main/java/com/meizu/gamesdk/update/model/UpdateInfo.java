package com.meizu.gamesdk.update.model;

/**
 * The update server's answer for one plugin.
 */
public class UpdateInfo {
    /** A forced update: the app cannot go on without it. */
    public boolean forceUpdate;
    /** An update is there. */
    public boolean hasUpdate;
    /** Where the plugin file is downloaded from. */
    public String downloadUrl;
    /** The message shown to the user, as HTML. */
    public String message;
}
