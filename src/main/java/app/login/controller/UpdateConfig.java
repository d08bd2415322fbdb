package app.login.controller;

import java.io.File;

import app.update.DownloadPathProvider;

/**
 * Where this SDK keeps its plugin downloads, under the app's external cache folder. Sent to the game
 * service with each login request as update_path.
 */
public final class UpdateConfig {
    public static String updatePath = DownloadPathProvider.baseDir + File.separator + ".download";
}
