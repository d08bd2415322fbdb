/*
 * Forwards property reads, intent launches and access checks to the DelegateService in delegate.
 * That field must be set before any call, since each method uses it without a null check.
 */
package app.proxy;

import android.content.Context;
import android.content.Intent;

import app.host.DelegateService;

public final class ServiceFacade {

    public static DelegateService delegate;

    public static final String getProperty(String key) {
        return delegate.getProperty(key);
    }

    public static final boolean launchIntent(Context context, Intent intent) {
        return delegate.launchIntent(context, intent);
    }

    public static final boolean checkAccess(String packageName, String accessType) {
        return delegate.checkAccess(packageName, accessType);
    }
}
