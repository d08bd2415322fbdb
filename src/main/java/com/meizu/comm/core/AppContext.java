/*
 * A plain static field with no synchronization. It stays null until some caller assigns it.
 */
package com.meizu.comm.core;

import android.content.Context;

/**
 * The application context, handed in by the caller before the adapters are used.
 */
public class AppContext {
    public static Context context;
}
