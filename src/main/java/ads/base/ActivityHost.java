/*
 * Keeps an AppCompatActivity and a ResultCallback in public fields for later use, and
 * onActivityResult is an empty hook that a subclass can override to handle results returned to
 * that activity.
 */
package ads.base;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class ActivityHost {
    public AppCompatActivity activity = null;
    public ResultCallback callback = null;

    public ActivityHost(String name, AppCompatActivity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

    public void checkLogin() {
        throw new NullPointerException();
    }

    public void login() {
        throw new NullPointerException();
    }
}
