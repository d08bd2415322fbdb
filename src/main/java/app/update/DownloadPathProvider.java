/*
 * Builds where a downloaded update is stored: the external cache directory, then
 * meizu/.game_sdk/.download, then the file name each subclass returns.
 */
package app.update;

import android.content.Context;

import java.io.File;

public abstract class DownloadPathProvider {
    public static final String baseDir = "meizu" + File.separatorChar + ".game_sdk";

    public abstract String getFileName();

    public final File getDownloadFile(Context context) {
        String midPath = context.getExternalCacheDir() + File.separator + baseDir + File.separator + ".download";
        String filePath = midPath + File.separator + getFileName();
        return new File(filePath);
    }
}
