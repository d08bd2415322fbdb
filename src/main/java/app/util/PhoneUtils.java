/*
 * Collects device identifiers and descriptors: the serial number, a device id, the model name, and
 * a manifest flag that replaces the model with "All". The serial and the flag are cached in static
 * fields after their first successful read, so later calls return the cached value. The device id
 * is tried through a vendor telephony class, then TelephonyManager. If both give nothing,
 * getUniqueId makes a random digit string with a check digit.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import app.login.controller.ReflectUtils;

import java.lang.reflect.Method;
import java.util.Random;

public final class PhoneUtils {

    public static String serial;

    public static Boolean systemIndependent;

    public static final String getSerialNumber() {
        // A null result is not cached, so a failed read is tried again on the next call.
        if (serial == null) {
            serial = SystemUtils.getSystemProperty("ro.serialno", null);
        }
        return serial;
    }

    public static String getUniqueId(Context context) {
        String deviceId = readDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            // Two random numbers in 1000000..9999999 are joined into a 14-digit string.
            String digits = "" + (new Random().nextInt(9000000) + 1000000) + (new Random().nextInt(9000000) + 1000000);
            char[] charArray = digits.toCharArray();
            int evenSum = 0;
            int oddSum = 0;
            for (int index = 0; index < charArray.length; index++) {
                int digit = Integer.parseInt("" + charArray[index]);
                // Even positions add as they are; odd positions are doubled and their digits
                // summed, e.g. 7 → 14 → 1+4 = 5.
                if (index % 2 == 0) {
                    evenSum += digit;
                } else {
                    int doubled = digit << 1;
                    oddSum = oddSum + doubled / 10 + doubled % 10;
                }
            }
            // Append a Luhn-style check digit
            int remainder = (evenSum + oddSum) % 10;
            // Example: a total of 43 leaves remainder 3, so the check digit is 7; remainder 0
            // gives 0. The result has 15 digits.
            deviceId = digits + (remainder != 0 ? 10 - remainder : 0);
        }
        // The random id is not stored, so each call without a readable device id returns a new
        // value.
        return deviceId;
    }

    public static String getModel() {
        String model = null;
        if (!SystemUtils.isInternational()) {
            try {
                // Reads a vendor model field by reflection; any failure or empty value falls
                // through to Build.MODEL.
                String meizuModel = (String) ReflectUtils.getStaticField("android.os.BuildExt", "MZ_MODEL");
                if (!TextUtils.isEmpty(meizuModel)) {
                    return meizuModel;
                }
            } catch (Exception e) {
            }
        }
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }
        return model;
    }

    public static final String getDisplayModel(Context context) {
        if (isSystemIndependent(context)) {
            return "All";
        }
        return getModel();
    }

    public static String readDeviceId(Context context) {
        String deviceId = "";
        try {
            if (TextUtils.isEmpty(deviceId)) {
                try {
                    Class[] parameterTypes = new Class[]{Context.class, Integer.TYPE};
                    Object[] args = new Object[]{context, 0};
                    // The vendor class is tried first, and any reflection failure is ignored so
                    // the standard TelephonyManager is used.
                    Class telephonyClass = Class.forName("com.meizu.telephony.MzTelephonymanager");
                    Method getDeviceId = telephonyClass.getDeclaredMethod("getDeviceId", parameterTypes);
                    getDeviceId.setAccessible(true);
                    deviceId = (String) getDeviceId.invoke(telephonyClass, args);
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(deviceId)) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // API 26 and up use getImei, older releases getDeviceId; an exception from
                    // either is caught and logged below, and the method then returns whatever
                    // deviceId held at that point, initially "".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        deviceId = tm.getImei();
                    } else {
                        deviceId = tm.getDeviceId();
                    }
                }
            }
        } catch (Exception e) {
            Log.w("PhoneUtils", e.getMessage());
        }
        return deviceId;
    }

    public static boolean isSystemIndependent(Context context) {
        // null means not yet read; after the first call the field is always true or false.
        if (systemIndependent == null) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo.metaData != null) {
                    systemIndependent = applicationInfo.metaData.getBoolean("system_independent", false);
                    Log.d("MzUpdateComponent", "sSystemIndependent : " + systemIndependent);
                }
            } catch (Exception e) {
                Log.w("isSystemIndependent", e);
            }
            if (systemIndependent == null) {
                // Missing metadata or a failed lookup caches false, so the package manager is not
                // queried again.
                systemIndependent = false;
            }
        }
        return systemIndependent;
    }
}
