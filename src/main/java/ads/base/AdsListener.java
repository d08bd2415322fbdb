/*
 * Ad event callbacks whose default bodies only write a debug log under TAG, so a subclass
 * overrides just the events it handles.
 */
package ads.base;

import android.util.Log;

public abstract class AdsListener {

    /**
     * The field is not final, so assigning it changes the log tag for every listener at once.
     */
    public static String TAG = "Ads";

    // 广告被点击
    public void onAdsClicked(String code) {
        Log.d(TAG, "onAdsClicked");
    }

    // 广告大小变化
    public void onAdsResize(String code, int width, int height) {
        Log.d(TAG, "onAdsResize: " + code + ", size = (" + width + ", " + height + ")");
    }

    // 广告错误
    public void onAdsError(String code, int errCode, String msg) {
        Log.d(TAG, "onAdsError: code = " + errCode + ", msg = " + msg);
    }

    // 广告关闭
    public void onAdsClosed(String code, boolean reward) {
        Log.d(TAG, "onAdsClosed:" + reward);
    }

    // 广告加载成功
    public void onAdsLoaded(String code) {
        Log.d(TAG, "onAdsLoaded: " + code);
    }

    // 广告显示
    public void onAdsOpened(String code) {
        Log.d(TAG, "onAdsOpened");
    }
}
