/*
 * Checks for plugin updates on a throttled schedule, then downloads and installs the new plugin
 * package. UpdateCheckTask reads the last-check timestamp from the default SharedPreferences and,
 * once enough time has passed, asks ReflectUtils.requestUpdate for an UpdateInfo. It hands any
 * result to UpdateCallback as either a forced or an optional update. downloadPlugin then installs
 * a file already on disk, or streams a fresh copy through downloadFile and installs it with
 * PluginManager before applying the update. recordCheckTime, clearCheckTime and the task share the
 * preference key check_download_last_time, where -1 means no check is recorded.
 */
package app.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import app.callback.ResultCodeListener;
import app.login.controller.ReflectUtils;
import app.plugin.install.PluginInstaller;

import host.plugin.core.PluginManager;

import com.meizu.gamesdk.http.filetransfer.CancelException;
import com.meizu.gamesdk.http.filetransfer.LoadException;
import com.meizu.gamesdk.update.HttpLoadException;
import com.meizu.gamesdk.update.model.UpdateInfo;
import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public final class UpdateDownloader {
    /**
     * Source URL and absolute target path; downloadFile overwrites whatever is at savePath, since
     * its FileOutputStream does not append.
     */
    public String url;
    public String savePath;
    /**
     * Receives progress percentages from downloadFile; when it is null, no progress is reported.
     */
    public ResultCodeListener listener = null;

    public UpdateDownloader(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }


    /**
     * Passed unchanged to ReflectUtils.requestUpdate when a check is due.
     */
    public interface UpdateConfig {
        DownloadPathProvider getPathProvider();

        String getPluginVersion();

        String getPluginPackage();
    }

    /**
     * Exactly one of these is called per check, and only when the server reports an update.
     */
    public interface UpdateCallback {
        void onForceUpdate(UpdateInfo updateInfo);

        void onOptionalUpdate(UpdateInfo updateInfo);
    }

    public static final class UpdateCheckTask implements Runnable {

        public Context context;
        public UpdateConfig config;
        public UpdateCallback callback;


        public UpdateCheckTask(Context context, UpdateConfig config, UpdateCallback callback) {
            this.context = context;
            this.config = config;
            this.callback = callback;
        }

        @Override
        public final void run() {
            boolean isTimeToCheck = false;
            // The default of -1 covers both a first run and a value reset by clearCheckTime, and
            // both take the else branch and check at once.
            long lastTime = PreferenceManager.getDefaultSharedPreferences(context).getLong("check_download_last_time", -1);
            if (lastTime != -1) {
                // isWifi becomes true only for an available active network of type WIFI, so a
                // missing manager or no network falls into the longer interval.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean isWifi = false;
                if (connectivityManager != null) {
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    if (info != null && info.isAvailable()) {
                        int type = info.getType();
                        if (type == ConnectivityManager.TYPE_WIFI) {
                            isWifi = true;
                        }
                    }
                }
                // Wi-Fi: check once a day, otherwise once every 3 days
                if (isWifi) {
                    // 24*60*60*1000 = 86,400,000 ms, which still fits in int arithmetic.
                    if (System.currentTimeMillis() - lastTime > 24 * 60 * 60 * 1000) {
                        // The time is recorded before the request runs, so a failed request still
                        // waits a full interval before the next try.
                        recordCheckTime(context);
                        isTimeToCheck = true;
                    }
                } else {
                    // 3 days = 259,200,000 ms; for example, a check 2 days ago on mobile data
                    // gives 172,800,000, which is not greater, so nothing runs.
                    if (System.currentTimeMillis() - lastTime > 3 * 24 * 60 * 60 * 1000) {
                        recordCheckTime(context);
                        isTimeToCheck = true;
                    }
                }
            } else {
                recordCheckTime(context);
                isTimeToCheck = true;
            }
            if (isTimeToCheck) {
                UpdateInfo updateInfo = null;
                try {
                    // An HttpLoadException is only logged and leaves updateInfo null, so neither
                    // callback fires.
                    updateInfo = ReflectUtils.requestUpdate(context, config);
                } catch (HttpLoadException e) {
                    Log.w("requestUpdateBlockUi", e);
                }

                if (updateInfo != null && (updateInfo.forceUpdate || updateInfo.hasUpdate)) {
                    if (updateInfo.forceUpdate) {  //强制更新
                        // Resetting the key to -1 makes the next run skip the interval, so a
                        // forced update is checked again on every run.
                        clearCheckTime(context);
                        if (callback != null) {
                            callback.onForceUpdate(updateInfo);
                        }
                    } else {
                        if (callback != null) {
                            callback.onOptionalUpdate(updateInfo);
                        }
                    }
                }
            }
        }
    }

    //记录最后检查下载的时间
    public static void recordCheckTime(Context context) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // commit writes synchronously, so the timestamp is stored before the request starts.
        edit.putLong("check_download_last_time", System.currentTimeMillis()).commit();
    }

    public static void clearCheckTime(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("check_download_last_time", -1).commit();
    }

    /**
     * 下载插件到宿主
     */
    public static void downloadPlugin(Context context, DownloadPathProvider provider, UpdateInfo updateInfo,
                                       ResultCodeListener listener) {
        final File downloadFile = provider.getDownloadFile(context);
        // install() repeats the install-and-apply step for RetryInstallTask when the first
        // installPlugin call returns null.
        PluginInstaller.RetryInstallTask retryInstallTask = new PluginInstaller.RetryInstallTask() {

            @Override
            public final void install() {
                PluginInfo pluginInfo = PluginManager.installPlugin(downloadFile.getAbsolutePath());
                if (pluginInfo != null) {
                    Log.i("UpdateDownloader", "插件更新成功:" + pluginInfo);
                    PluginManager.applyUpdate(pluginInfo);
                }
            }
        };

        //是否之前已经部分下载到本地了
        long downloadSize = PreferenceManager.getDefaultSharedPreferences(context).getLong("update_package_size", -1);
        boolean isDownloaded = false;
        if (downloadSize != -1) {
            isDownloaded = downloadFile.exists();
        }
        if (isDownloaded) {
            //记录之前下载的文件多大
            long fileLength = 0;
            if (downloadFile.exists() && downloadFile.isFile()) {
                fileLength = downloadFile.length();
            }
            // The stored size is overwritten with the current file length, or 0 when the path is
            // not a regular file.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("update_package_size", fileLength)
                    .commit();
            //如果之前下载过，就直接安装
            PluginInfo loadPluginInfo = PluginManager.installPlugin(downloadFile.getAbsolutePath());
            if (loadPluginInfo == null) {
                retryInstallTask.retryInstall();
            } else {
                Log.i("UpdateDownloader", "插件更新成功:" + loadPluginInfo);
                PluginManager.applyUpdate(loadPluginInfo);
            }
            // 100 is reported whether or not the install succeeded.
            if (listener != null) {
                listener.onCode(100);
            }
            //删除之前下载的文件
            if (downloadFile.exists() && downloadFile.isFile()) {
                downloadFile.delete();
            }
            return;
        }
        //重新下载
        UpdateDownloader updateDownloader = new UpdateDownloader(updateInfo.downloadUrl, downloadFile.getAbsolutePath());
        if (listener != null) {
            updateDownloader.listener = listener;
        }

        boolean downloaded = false;
        try {
            // Cancel and load failures are only logged; downloaded stays false, so nothing is
            // installed.
            downloaded = updateDownloader.downloadFile();
        } catch (CancelException e) {
            Log.w("downloadPlugin", e);
        } catch (LoadException e) {
            Log.w("downloadPlugin", e);
        }
        //下载成功的话就安装
        if (downloaded && downloadFile.exists()) {
            PluginInfo pluginInfo = PluginManager.installPlugin(downloadFile.getAbsolutePath());
            if (pluginInfo != null) {
                Log.i("UpdateDownloader", "插件更新成功:" + pluginInfo);
                PluginManager.applyUpdate(pluginInfo);
            }
        }
    }


    /**
     * Returns true only after a complete download, and false on I/O or other errors;
     * CancelException and LoadException reach the caller, and any status other than 200 becomes a
     * LoadException carrying the response message.
     */
    public final boolean downloadFile() throws CancelException, LoadException {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        HttpURLConnection urlConnection = null;
        File file = new File(savePath);
        // Parent directories are created only when the target file does not exist yet.
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }
        try {
            URL url = new URL(this.url);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("User-agent", "MEIZU");
            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();
            } else {
                throw new LoadException(urlConnection.getResponseMessage());
            }
            int read;
            long sum = 0;
            // getContentLength gives -1 when the length is unknown; the loop then runs until end
            // of stream and sends no progress.
            long countLength = urlConnection.getContentLength();
            byte[] buffer = new byte[1024];
            fos = new FileOutputStream(new File(savePath));
            // read until end of stream, or until the announced length is reached
            do {
                read = inputStream.read(buffer);
                if (read > 0) {
                    fos.write(buffer, 0, read);
                    fos.flush();
                    sum += read;
                    if (listener != null && countLength > 0) {
                        // The multiplication is done in long before the cast; for example, sum
                        // 1024 of 2048 reports 50.
                        listener.onCode((int) (100 * sum / countLength));
                    }
                }
                if (read == -1) {
                    break;
                }
            } while (countLength <= 0 || sum < countLength);
            // If the stream ends early, for example at 1500 of 2048 bytes, the partial file stays
            // at savePath and false is returned.
            if (countLength > 0 && sum < countLength) {
                Log.w("Downloader", "download length = " + sum + " , in stream length = " + countLength);
                return false;
            }
        } catch (CancelException e) {
            throw e;
        } catch (LoadException e) {
            throw e;
        } catch (FileNotFoundException e) {
            Log.w("Downloader", e);
            return false;
        } catch (ProtocolException e) {
            Log.w("Downloader", e);
            return false;
        } catch (MalformedURLException e) {
            Log.w("Downloader", e);
            return false;
        } catch (UnsupportedEncodingException e) {
            Log.w("Downloader", e);
            return false;
        } catch (IOException e) {
            Log.w("Downloader", e);
            return false;
        } catch (Exception e) {
            Log.w("Downloader", e);
            return false;
        } finally {
            // Close failures are logged and never replace the method's result.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                Log.w("Downloader", e);
            }
        }
        // This is reached only with no exception and no short read.
        return true;
    }
}
