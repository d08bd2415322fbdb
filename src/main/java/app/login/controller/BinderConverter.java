/*
 * Turns the raw binder the connector receives into an AccountService proxy through
 * Stub.asInterface.
 */
package app.login.controller;

import android.os.IBinder;

import app.account.aidl.AccountService;

public final class BinderConverter
        implements ServiceConnector.BinderFactory<AccountService> {
    @Override
    public AccountService create(IBinder binder) {
        return AccountService.Stub.asInterface(binder);
    }
}
