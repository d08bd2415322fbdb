/*
 * Pays through the offline game SDK's singlePay. pay builds a signed Bundle from a JSON product
 * description, hands it to the SDK and maps the SDK's result code onto the PayCallback. The
 * constructor marks the object ready, so pay can be called straight away. buildPayBundle and md5
 * run on the caller's thread, and the result arrives later through MzPayListener. Every outcome is
 * reported with the caller's order id, while the SDK only sees a freshly generated id.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import ads.base.BasePay;
import ads.base.PayCallback;

import app.game.sdk.offline.api.OfflineGameSdk;

import com.meizu.gamesdk.model.callback.MzPayListener;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.json.JSONObject;

public class MeizuPay extends BasePay {
    public boolean ready = false;
    public boolean started = false;
    public String appId = "";
    public String appKey = "";

    public MeizuPay(Activity activity, String app_id, String app_key, PayCallback callback) {
        super("meizu", activity, callback);

        this.ready = false;
        this.started = false;

        this.appId = app_id;
        this.appKey = app_key;

        this.markReady();
    }

    /**
     * Returns the MD5 digest as lowercase hex that is always exactly 32 characters long.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("md5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有这个md5算法！");
        }
        // BigInteger drops leading zero digits. A digest whose first byte is 0x0a prints as 31
        // digits, so the loop below prepends one "0".
        String result = new BigInteger(1, hash).toString(16);
        // left-pad with zeros to 32 hex digits
        while (result.length() < 32) {
            result = "0" + result;
        }
        return result;
    }

    public final Bundle buildPayBundle(String order_id, String pay_info) {
        Bundle bundle = null;

        try {
            // pay_info must be JSON with string id, name and desc and an int price. A missing key
            // or bad JSON throws, and the method returns null. For example,
            // {"id":"p1","name":"Coins","desc":"100 coins","price":6} gives total_price=6 and
            // amount "6".
            JSONObject pay_info_json = new JSONObject(pay_info);
            String id = pay_info_json.getString("id");
            String name = pay_info_json.getString("name");
            String desc = pay_info_json.getString("desc");
            int price = pay_info_json.getInt("price");
            long cur_time = System.currentTimeMillis();
            String price_str = String.valueOf(price);

            // The signed text lists key=value pairs in alphabetical key order joined by "&", then
            // appends ":" and appKey. Its values mirror the bundle entries below. cur_time is read
            // once, so create_time and createTime carry the same value.
            String plain = "";
            plain = plain + "app_id=" + appId + "&";
            plain = plain + "cp_order_id=" + order_id + "&";
            plain = plain + "create_time=" + cur_time + "&";
            plain = plain + "pay_type=" + 0 + "&";
            plain = plain + "product_body=" + desc + "&";
            plain = plain + "product_id=" + id + "&";
            plain = plain + "product_subject=" + name + "&";
            plain = plain + "total_price=" + price_str + "&";
            plain = plain + "user_info=" + "VELVONO";
            plain = plain + ":" + appKey;

            String sign = md5(plain);

            bundle = new Bundle();
            bundle.putString("orderAppid",appId);
			bundle.putString("cpInfo", "VELVONO");
			bundle.putString("amount", price_str);
			bundle.putString("orderId", order_id);
			bundle.putString("productBody", desc);
			bundle.putString("productId", id);
			bundle.putString("productSubject", name);
			bundle.putInt("payType", 0);
			bundle.putString("sign", sign);
			bundle.putString("signType","md5");
			bundle.putBoolean("dis_sms", true);
			bundle.putLong("createTime", cur_time);
        } catch (Exception e) {
            return null;
        }

        return bundle;
    }

    public final void markReady() {
        this.started = true;
        this.ready = true;
    }

    @Override
    public void pay(String order_id, String pay_info) {
        // If ready was cleared, this call fails at once. markReady runs only when started is also
        // false, after which the next call can proceed.
        if (!this.ready) {
            if (!this.started) {
                this.markReady();
            }

            callback.onPayFinished(order_id, false, "fail: env not ready");

            return;
        }

        // A new 32-character hex id without dashes is made on every call and sent to the SDK as
        // orderId.
        String my_order_id = UUID.randomUUID().toString().replaceAll("-","");
        Bundle bundle = buildPayBundle(my_order_id, pay_info);
        // Any parse failure in buildPayBundle ends up here as "fail: build payinfo", reported
        // before the SDK is called.
        if (bundle == null) {
            callback.onPayFinished(order_id, false, "fail: build payinfo");

            return;
        }

        // The listener runs later and captures the caller's order_id, so the callback never sees
        // my_order_id. A null result bundle counts as failure whatever the code.
        OfflineGameSdk.singlePay(activity, bundle, new MzPayListener() {
            @Override
            public void onPayResult(int code, Bundle bundle, String msg) {
                // code 0, -1 and 6 count as success
                if(bundle == null){
                    // 提示支付失败
                    callback.onPayFinished(order_id, false, "fail: error");
                }else{
                    bundle.getString("orderId");
                    // Code 2 is reported as a user cancel. Any code other than 0, -1, 6 and 2 is a
                    // plain payment failure, and msg is only logged.
                    if(code==0 ){
                        Log.d("PAY","pay succ!");
                        callback.onPayFinished(order_id, true, "succ");
                    }else if(code==-1 ){
                        //短信支付
                        Log.d("PAY","短信支付succ!");
                        callback.onPayFinished(order_id, true, "succ");
                    }else if (code== 6){
                        //重复支付
                        Log.d("PAY","重复支付!");
                        callback.onPayFinished(order_id, true, "succ");
                    }else if(code==2){
                        //用户取消支付
                        Log.d("PAY","用户取消!");
                        callback.onPayFinished(order_id, false, "fail: user cancel");
                    }else{
                        //支付失败
                        Log.d("PAY","pay fail!" + msg);

                        callback.onPayFinished(order_id, false, "fail: pay");
                    }
                }
            }
        });
	}

    /**
     * This provider does nothing with an order passed here.
     */
    @Override
    public void handleOrder(JSONObject json) {

    }
}
