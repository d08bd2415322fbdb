/*
 * Drives the countdown from one Runnable that reposts itself on a main-looper Handler against a
 * fixed end time. Because each wait is measured against that end time, a late delivery shortens
 * the next wait instead of stretching the total. start fixes the end time and quit cancels the
 * pending tick.
 */
package com.meizu.comm.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down on the main thread: onTick with the time left right after start and then every
 * interval, onFinish once the total has run out. quit() stops it without onFinish.
 */
public class CountdownTimer {

    public interface TickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final long total;
    private final long interval;
    private final TickListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Uptime at which the count ends. start sets it and tick reads it, both on the main thread.
     */
    private long stopAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = stopAt - SystemClock.uptimeMillis();
            if (left <= 0) {
                listener.onFinish();
                return;
            }
            listener.onTick(left);
            // Waiting min(interval, left) makes the last tick land on stopAt. With total 2500 and
            // interval 1000, onTick gets about 2500, 1500 and 500; after a further 500 ms left is
            // 0 and onFinish runs.
            handler.postDelayed(this, Math.min(interval, left));
        }
    };

    public CountdownTimer(long total, long interval, TickListener listener) {
        this.total = total;
        this.interval = interval;
        this.listener = listener;
    }

    public void start() {
        // Dropping any pending tick first means a restart replaces the old count instead of
        // running two chains.
        handler.removeCallbacks(tick);
        stopAt = SystemClock.uptimeMillis() + total;
        handler.post(tick);
    }

    public void quit() {
        handler.removeCallbacks(tick);
    }
}
