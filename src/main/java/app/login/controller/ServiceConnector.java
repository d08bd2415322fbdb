/*
 * Turns the asynchronous bindService into a blocking call. getService registers a
 * ServiceConnection and binds, then waits on a latch that onServiceConnected releases. It then
 * wraps the delivered binder with the factory. The current connection is kept in a field under the
 * object's lock, so unbind can release it from any thread, and a second unbind does nothing.
 */
package app.login.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binds to another app's service by action and package, and turns its binder into T.
 */
public final class ServiceConnector<T> {
    private static final String TAG = "ServiceConnector";
    private static final long WAIT_SECONDS = 10;

    public interface BinderFactory<T> {
        T create(IBinder binder);
    }

    private final Context context;
    private final BinderFactory<T> factory;
    private final String action;
    private final String servicePackage;
    private final String callerPackage;
    private ServiceConnection connection;

    public ServiceConnector(Context context, BinderFactory<T> factory, String action, String servicePackage, String callerPackage) {
        this.context = context;
        this.factory = factory;
        this.action = action;
        this.servicePackage = servicePackage;
        this.callerPackage = callerPackage;
    }

    /**
     * Binds and waits (at most 10 s) for the connection. Null when the bind is refused, the wait
     * runs out or the service gives no binder. Call it off the main thread: the connection arrives
     * on the main thread.
     */
    public T getService() {
        final CountDownLatch connected = new CountDownLatch(1);
        // A one-element array lets the anonymous connection hand back the binder. The latch's
        // countDown and await make the write visible to the waiting thread.
        final IBinder[] binder = new IBinder[1];
        ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder[0] = service;
                connected.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(action);
        intent.setPackage(servicePackage);
        // Tells the service which app is calling.
        intent.putExtra("packageName", callerPackage);
        // The connection is stored before binding, so the failure paths below can release it
        // through unbind.
        synchronized (this) {
            connection = serviceConnection;
        }
        try {
            if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                // A refused bind is still released.
                Log.w(TAG, "bind refused: " + action);
                unbind();
                return null;
            }
        } catch (Exception e) {
            Log.w(TAG, e);
            unbind();
            return null;
        }
        try {
            // On timeout, null is returned but the binding stays registered; a later connection
            // still arrives, and unbind releases it.
            if (!connected.await(WAIT_SECONDS, TimeUnit.SECONDS)) {
                Log.w(TAG, "no connection to " + servicePackage);
                return null;
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored so code further up the stack still sees the
            // interruption.
            Thread.currentThread().interrupt();
            return null;
        }
        // A service that connects with a null binder gives null without calling the factory.
        return binder[0] != null ? factory.create(binder[0]) : null;
    }

    /**
     * Releases the binding, if there is one.
     */
    public void unbind() {
        ServiceConnection serviceConnection;
        synchronized (this) {
            // Swapping the field to null under the lock means only one caller ever unbinds a given
            // connection.
            serviceConnection = connection;
            connection = null;
        }
        if (serviceConnection != null) {
            try {
                // unbindService throws for a connection that is not registered. That is caught and
                // logged, so unbind never fails.
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                Log.w(TAG, e);
            }
        }
    }
}
