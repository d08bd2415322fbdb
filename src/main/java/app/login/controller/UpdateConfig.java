/*
 * Holds one static path built once, when the class loads, from DownloadPathProvider.baseDir, the
 * platform separator and ".download".
 */
package app.login.controller;

import java.io.File;

import app.update.DownloadPathProvider;

/**
 * The relative path meizu/.game_sdk/.download, sent to the game service with each login request as update_path.
 */
public final class UpdateConfig {
    public static String updatePath = DownloadPathProvider.baseDir + File.separator + ".download";
}
