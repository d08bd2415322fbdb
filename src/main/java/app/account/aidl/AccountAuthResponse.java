/*
 * Defines the callback a remote account service uses to report back: a result bundle, an error
 * code with message, or a bundle carrying an intent. The nested Stub is the receiving side; it
 * checks each incoming transaction's interface token, unpacks the arguments from the parcel and
 * calls the matching abstract method that subclasses implement.
 */
package app.account.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AccountAuthResponse extends IInterface {

    void onError(int errorCode, String errorMessage);

    void onResult(Bundle result);

    void onIntent(Bundle intent);

    abstract class Stub extends Binder implements AccountAuthResponse {
        public Stub() {
            this.attachInterface(this, "com.meizu.account.IAccountAuthResponse");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel response, int flags) throws RemoteException {
            switch(code) {
                case INTERFACE_TRANSACTION:
                    response.writeString("com.meizu.account.IAccountAuthResponse");
                    return true;
                case 1:
                    // A parcel whose leading token is not this descriptor makes enforceInterface
                    // throw SecurityException before any argument is read.
                    data.enforceInterface("com.meizu.account.IAccountAuthResponse");
                    Bundle result;
                    // A leading int of 0 means the sender passed null, so no Bundle is read and
                    // onResult gets null.
                    if(data.readInt() != 0) {
                        result = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        result = null;
                    }

                    this.onResult(result);
                    response.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.meizu.account.IAccountAuthResponse");
                    int errorCode = data.readInt();
                    String errorMessage = data.readString();
                    this.onError(errorCode, errorMessage);
                    response.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.meizu.account.IAccountAuthResponse");
                    Bundle intentBundle;
                    if(data.readInt() != 0) {
                        intentBundle = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        intentBundle = null;
                    }

                    this.onIntent(intentBundle);
                    response.writeNoException();
                    return true;
                // Other codes, including system ones, get Binder's default handling.
                default:
                    return super.onTransact(code, data, response, flags);
            }
        }
    }
}
