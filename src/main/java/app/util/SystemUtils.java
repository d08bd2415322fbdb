/*
 * Reads system properties and vendor build flags through reflection, and falls back to defaults
 * when the hidden classes or methods are not there. isInternational caches its first answer in
 * cachedInternational, while queryProductInternational asks again on every call. getDisplayVersion
 * prefers a build-id property and uses Build.DISPLAY when that is empty.
 */
package app.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.login.controller.ReflectUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SystemUtils {

    public static final String TAG = "";

    public static Boolean cachedInternational;

    public static String getSystemProperty(String key, String defaultValue) {
        try {
            // defaultValue is used only when the reflective call throws; a property that is simply
            // unset still comes back from the call itself.
            return (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Object[]{key});
        } catch (Exception e) {
            Log.w(TAG, e);
            return defaultValue;
        }
    }

    public static boolean isInternational() {
        if (cachedInternational == null) {
            boolean result = false;
            try {
                // Any failure leaves the result false, and that false is cached like a real
                // answer.
                result = (Boolean) ReflectUtils.invokeStaticMethod("android.os.BuildExt", "", null);
            } catch (Exception e) {
            }
            cachedInternational = result;
        }
        return cachedInternational;
    }

    public static final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static final String getDisplayVersion() {
        String version = null;
        try {
            version = getSystemProperty("ro.build.mask.id", "");
        } catch (Exception e) {
            Log.w(TAG, e);
        }
        // A null or empty property gives Build.DISPLAY.
        if (TextUtils.isEmpty(version)) {
            return Build.DISPLAY;
        }
        return version;
    }

    public static boolean queryProductInternational() {
        boolean international = false;
        try {
            Class<?> buildExtClass = Class.forName("android.os.BuildExt");
            Method isInternational = buildExtClass.getMethod("isProductInternational", new Class[0]);
            // Each of the four reflection exceptions is logged and leaves the result false;
            // nothing is cached.
            international = (Boolean) isInternational.invoke(buildExtClass, new Object[0]);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, e);
        } catch (NoSuchMethodException e) {
            Log.w(TAG, e);
        } catch (InvocationTargetException e) {
            Log.w(TAG, e);
        } catch (IllegalAccessException e) {
            Log.w(TAG, e);
        }
        return international;
    }
}
