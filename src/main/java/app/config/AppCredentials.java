/*
 * Holds an app id and key pair, rejects empty values at construction, and compares instances by
 * both strings.
 */
package app.config;

import android.text.TextUtils;

public class AppCredentials {
    private String appId;
    private String appKey;

    public AppCredentials(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        // A null or zero-length value for either argument throws IllegalArgumentException; the
        // fields are already assigned, but the object is never returned.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("game appid/appkey cant be empty!");
        }
    }

    public String getAppId() {
        return this.appId;
    }

    /**
     * Two nulls count as equal; a null compared with any non-null string does not.
     */
    public final boolean equalsNullSafe(String s1, String s2) {
        if (s1 == null) {
            return s2 == null;
        } else {
            return s1.equals(s2);
        }
    }

    public String getAppKey() {
        return this.appKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof AppCredentials) {
            AppCredentials ac = (AppCredentials) o;
            return this.equalsNullSafe(this.appId, ac.appId) && this.equalsNullSafe(this.appKey, ac.appKey);
        } else {
            return false;
        }
    }
}
