/*
 * Callback contract that the game plugin answers through. Its Stub only registers itself locally,
 * so implementations live in the caller's process.
 */
package app.game.platform.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

/**
 * What the offline game plugin answers through: a result bundle, an error, or a message.
 */
public interface PlatformCallback extends IInterface {

    void onSuccess(Bundle responseBundle);

    void onError(int code, String info);

    void onMessage(Bundle responseBundle);

    abstract class Stub extends Binder implements PlatformCallback {
        public Stub() {
            // Registers under the interface's own name, so a local lookup by that name finds this
            // object.
            this.attachInterface(this, "app.game.platform.aidl.PlatformCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
