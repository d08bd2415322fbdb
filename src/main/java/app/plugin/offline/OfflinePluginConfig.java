/*
 * Names the downloaded offline plugin file offline-plugin.apk for DownloadPathProvider.
 */
package app.plugin.offline;

import app.update.DownloadPathProvider;

public final class OfflinePluginConfig extends DownloadPathProvider{
    @Override
    public final String getFileName() {
        return "offline-plugin.apk";
    }
}
