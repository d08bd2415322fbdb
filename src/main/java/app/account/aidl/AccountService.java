/*
 * Binder interface in the AIDL form for an account service that takes a request bundle and an
 * optional response binder. A caller in another process gets a Proxy, which flattens the call into
 * a Parcel and transacts code 1. The service's Stub reads the same layout back in onTransact and
 * calls request. The layout is the interface token, a presence int, the Bundle when present, then
 * the response binder. Proxy and onTransact must keep that order in step, or the other side reads
 * the wrong fields.
 */
package app.account.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The game center's account service. One call: a request bundle, answered later through the
 * response binder (which may be null when no answer is wanted).
 */
public interface AccountService extends IInterface {

    void request(Bundle request, AccountAuthResponse response) throws RemoteException;

    abstract class Stub extends Binder implements AccountService {
        /**
         * Both names must match the other side exactly, because enforceInterface and
         * queryLocalInterface compare them as given.
         */
        private static final String DESCRIPTOR = "com.meizu.account.IAccountService";
        private static final String RESPONSE_DESCRIPTOR = "com.meizu.account.IAccountAuthResponse";

        public Stub() {
            // Registering this object under DESCRIPTOR makes queryLocalInterface on its own binder
            // return it. That is how asInterface skips the proxy within one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local interface when the service lives in this process; otherwise a proxy that
         * transacts to the remote service. Null for a null binder.
         */
        public static AccountService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AccountService) {
                return (AccountService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This answers the generic "which interface is this" query with the descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    // This checks the token that Proxy wrote first. A mismatch throws
                    // SecurityException before anything else is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Same form as AccountAuthResponse: a leading int says whether a Bundle follows.
                    Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    IBinder binder = data.readStrongBinder();
                    // The response stub is looked up locally (this Stub serves callers in its own
                    // process); a binder without that interface reads as no response.
                    AccountAuthResponse response = binder != null
                            ? (AccountAuthResponse) binder.queryLocalInterface(RESPONSE_DESCRIPTOR) : null;
                    // The call runs inside the transaction, and the reply is written only after it
                    // returns. A caller's two-way transact therefore waits for request to finish.
                    this.request(request, response);
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes fall back to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements AccountService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void request(Bundle request, AccountAuthResponse response) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A missing response is sent as a null binder, which onTransact reads back as
                    // a null response.
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    // Flags of 0 make this a two-way call that blocks until the service replies.
                    remote.transact(1, data, reply, 0);
                    // This rethrows on the caller's side any exception the service wrote into the
                    // reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
