/*
 * A vertical pair of a percentage label above a full-width horizontal bar capped at 100.
 * updateProgress repaints both views on the main thread.
 */
package com.meizu.gamesdk.update;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.ThreadUtils;

/**
 * The download progress shown while a forced update downloads: a bar and its percentage.
 */
public class UpdateProgressView extends LinearLayout {
    public TextView text;
    public ProgressBar bar;

    public UpdateProgressView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        text = new TextView(context);
        text.setText("正在下载更新 0%");
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        addView(text);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Called from the download thread; the view is updated on the main thread.
     */
    public void updateProgress(final int percent) {
        // Each call posts its own Runnable that captures percent. A value over 100 fills the bar,
        // since ProgressBar clamps to its max, but the text shows the value as given, for example
        // 120%.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                bar.setProgress(percent);
                text.setText("正在下载更新 " + percent + "%");
            }
        });
    }
}
