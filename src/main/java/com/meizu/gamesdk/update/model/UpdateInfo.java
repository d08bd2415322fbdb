package com.meizu.gamesdk.update.model;

/**
 * The update server's answer for one plugin.
 */
public class UpdateInfo {
    /** A forced update: the app cannot go on without it. */
    public boolean a;
    /** An update is there. */
    public boolean b;
    /** Where the plugin file is downloaded from. */
    public String c;
    /** The message shown to the user, as HTML. */
    public String d;
    /** The download address as the server named it. */
    public String h;
}
