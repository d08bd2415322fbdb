/*
 * Small helpers for package checks, for reflective access to static members of classes found by
 * name, and for one blocking HTTP update check. The reflective helpers throw whatever lookup or
 * invocation fails with. requestUpdate wraps every failure into HttpLoadException, so callers
 * handle a single exception type. requestUpdate does network I/O on the calling thread and may
 * block up to the connect and read timeouts.
 */
package app.login.controller;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.update.UpdateDownloader;
import app.util.PhoneUtils;
import app.util.SystemUtils;

import com.meizu.gamesdk.update.HttpLoadException;
import com.meizu.gamesdk.update.model.UpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Package checks and reflective access to classes that only some systems have.
 */
public final class ReflectUtils {

    public static boolean isInstalled(Context context, String packageName) {
        // A package counts as installed exactly when PackageVersion gives a version code other
        // than -1.
        return PackageVersion.getVersionCode(packageName, context) != -1;
    }

    public static int getVersionCode(String packageName, Context context) {
        return PackageVersion.getVersionCode(packageName, context);
    }

    public static Object getStaticField(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        // setAccessible lets private fields be read. Because field.get is given null, only static
        // fields can be read this way.
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * Calls the static method of that name whose parameter count matches args (null for none).
     */
    public static Object invokeStaticMethod(String className, String methodName, Object[] args) throws Exception {
        Object[] params = args != null ? args : new Object[0];
        // Only methods declared on that class itself are searched, matched by name and argument
        // count alone. Argument types are not compared, so the first method found with a matching
        // count is the one invoked.
        for (Method method : Class.forName(className).getDeclaredMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == params.length) {
                method.setAccessible(true);
                return method.invoke(null, params);
            }
        }
        throw new NoSuchMethodException(className + "." + methodName);
    }

    /**
     * Asks the update server, whose address is the system property "gamesdk.update.url", whether the
     * plugin named by the config (package from getPluginPackage(), version from getPluginVersion()) has
     * an update, sending the device's facts along. The JSON answer has "update", "forced", "url"
     * and "message".
     */
    public static UpdateInfo requestUpdate(Context context, UpdateDownloader.UpdateConfig config) throws HttpLoadException {
        // This reads a Java system property of the running process. An empty or absent value fails
        // here, before any network access.
        String address = System.getProperty("gamesdk.update.url");
        if (TextUtils.isEmpty(address)) {
            throw new HttpLoadException("no update server set (gamesdk.update.url)", null);
        }
        String serial = PhoneUtils.getSerialNumber();
        String query = Uri.parse(address).buildUpon()
                .appendQueryParameter("package", config.getPluginPackage())
                .appendQueryParameter("version", config.getPluginVersion())
                .appendQueryParameter("imei", PhoneUtils.getUniqueId(context))
                .appendQueryParameter("sn", serial != null ? serial : "")
                .appendQueryParameter("device_model", PhoneUtils.getDisplayModel(context))
                .appendQueryParameter("os", SystemUtils.getOsVersion())
                .appendQueryParameter("display_version", SystemUtils.getDisplayVersion())
                .appendQueryParameter("international", String.valueOf(SystemUtils.queryProductInternational()))
                .build().toString();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(query).openConnection();
            // The connect and read phases each wait up to 30 seconds.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            int responseCode = connection.getResponseCode();
            // Any status other than 200 fails, including 204 and redirects that were not followed.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new HttpLoadException("update server answered " + responseCode, null);
            }
            // The whole body is collected in 1 KiB chunks and decoded as UTF-8 only at the end, so
            // a multi-byte character split across chunks is still decoded correctly.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            UpdateInfo updateInfo = new UpdateInfo();
            // The opt getters give false or "" for missing keys, so a partial answer reads as "no
            // update" instead of failing.
            updateInfo.forceUpdate = answer.optBoolean("forced");
            updateInfo.hasUpdate = answer.optBoolean("update");
            updateInfo.downloadUrl = answer.optString("url");
            updateInfo.message = answer.optString("message");
            return updateInfo;
        } catch (IOException e) {
            throw new HttpLoadException("update request failed", e);
        } catch (JSONException e) {
            throw new HttpLoadException("unreadable update answer", e);
        } finally {
            // The connection is released on every path, including the thrown ones.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
