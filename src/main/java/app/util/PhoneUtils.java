package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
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
        if (serial == null) {
            serial = SystemUtils.getSystemProperty("ro.serialno", null);
        }
        return serial;
    }

    public static String getUniqueId(Context context) {
        String deviceId = readDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            String digits = "" + (new Random().nextInt(9000000) + 1000000) + (new Random().nextInt(9000000) + 1000000);
            char[] charArray = digits.toCharArray();
            int evenSum = 0;
            int oddSum = 0;
            for (int index = 0; index < charArray.length; index++) {
                int digit = Integer.parseInt("" + charArray[index]);
                if (index % 2 == 0) {
                    evenSum += digit;
                } else {
                    int doubled = digit << 1;
                    oddSum = oddSum + doubled / 10 + doubled % 10;
                }
            }
            // Append a Luhn-style check digit
            int remainder = (evenSum + oddSum) % 10;
            deviceId = digits + (remainder != 0 ? 10 - remainder : 0);
        }
        return deviceId;
    }

    public static String getModel() {
        String str = null;
        if (!SystemUtils.isInternational()) {
            try {
                String str2 = (String) ReflectUtils.getStaticField("android.os.BuildExt", "MZ_MODEL");
                if (!TextUtils.isEmpty(str2)) {
                    return str2;
                }
            } catch (Exception e) {
            }
        }
        if (TextUtils.isEmpty(str)) {
            str = Build.MODEL;
        }
        return str;
    }

    public static final String getDisplayModel(Context context) {
        if (isSystemIndependent(context)) {
            return "All";
        }
        return getModel();
    }

    public static String readDeviceId(Context context) {
        String str = "";
        try {
            if (TextUtils.isEmpty(str)) {
                try {
                    Class[] clsArr = new Class[]{Context.class, Integer.TYPE};
                    Object[] objArr = new Object[]{context, Integer.valueOf(0)};
                    Class cls = Class.forName("com.meizu.telephony.MzTelephonymanager");
                    Method declaredMethod = cls.getDeclaredMethod("getDeviceId", clsArr);
                    declaredMethod.setAccessible(true);
                    str = (String) declaredMethod.invoke(cls, objArr);
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(str)) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                    if (Build.VERSION.SDK_INT >= 26) {
                        str = tm.getImei();
                    } else {
                        str = tm.getDeviceId();
                    }
                }
            }
        } catch (Exception e2) {
            Log.w("PhoneUtils", e2.getMessage());
        }
        return str;
    }

    public static boolean isSystemIndependent(Context context) {
        if (systemIndependent == null) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo.metaData != null) {
                    systemIndependent = Boolean.valueOf(applicationInfo.metaData.getBoolean("system_independent", false));
                    Log.d("MzUpdateComponent", "sSystemIndependent : " + systemIndependent);
                }
            } catch (Exception e) {
                Log.w("isSystemIndependent", e);
            }
            if (systemIndependent == null) {
                systemIndependent = Boolean.valueOf(false);
            }
        }
        return systemIndependent.booleanValue();
    }
}
