/*
 * Base for payment providers. It keeps the activity and the PayCallback that a subclass reports
 * results to, and offers onActivityResult as an empty hook for results returned to that activity.
 */
package ads.base;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class BasePay {
    public Activity activity = null;
    public PayCallback callback = null;

    public BasePay(String type, Activity activity, PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    // 支付
    public void pay(String orderId, String payInfo) {
        throw new NullPointerException();
    }

    public void handleOrder(JSONObject order) {
        throw new NullPointerException();
    }
}
