/*
 * Bundle-based calls into the game plugin's service. Answers come back through a PlatformCallback,
 * either one passed with each call or one installed through setCallback. The Stub has no
 * onTransact or proxy, so it works only between objects in the same process.
 */
package app.game.platform.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The offline game plugin's service. The plugin runs in the host's process, so its binder is
 * always a local one and asInterface only looks up the local interface.
 */
public interface PlatformService extends IInterface {

    void init(Bundle params) throws RemoteException;

    void login(Bundle params, PlatformCallback callback) throws RemoteException;

    void pay(Bundle params, PlatformCallback callback) throws RemoteException;

    void send(Bundle params) throws RemoteException;

    void request(Bundle params, PlatformCallback callback) throws RemoteException;

    void reportAppInfo(Bundle params) throws RemoteException;

    void setCallback(PlatformCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements PlatformService {
        private static final String DESCRIPTOR = "app.game.platform.aidl.PlatformService";

        public Stub() {
            // attachInterface under DESCRIPTOR is what lets asInterface find an implementation:
            // queryLocalInterface on the stub's own binder returns it.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder or one that does not carry this interface.
         */
        public static PlatformService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // With no proxy to fall back on, any binder that does not hold a local PlatformService
            // gives null.
            return local instanceof PlatformService ? (PlatformService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
