package app.login.controller;

import android.os.IBinder;

import app.account.aidl.AccountService;

/**
 * Turns the bound service's IBinder into an AccountService for ServiceConnector.
 */
public final class BinderConverter
        implements ServiceConnector.BinderFactory {
    @Override
    public Object create(IBinder paramIBinder) {
        return AccountService.Stub.asInterface(paramIBinder);
    }
}
