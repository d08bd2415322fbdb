/*
 * Bridges a WebView page to native login, payment and ad code. Calls from the page go to the
 * @JavascriptInterface methods, which hop to the UI thread through runOnMain and forward to the
 * host, payment or adManager registered earlier. Ad views that the manager returns are kept in ads
 * under their id, so later show, hide, move and destroy calls can find them by that id. Results
 * come back through the ResultCallback and PayCallback methods and through adsListener. Each
 * builds a small JSONObject and passes it to notifyPage, which runs a guarded call to the page's
 * callback function.
 */
package ads.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The page bridge: loads the game page, hands the page's calls to the registered login host, pay and ad manager on
 * the main thread, and sends every result and ad event back to the page as
 * window._airGameNativeCallback(event, data).
 */
public class BaseAdContainer implements ResultCallback, PayCallback {
    public static final String TAG = "AdContainer";

    public AppCompatActivity activity = null;
    public WebView webView = null;
    public FrameLayout container = null;
    public String content = "";
    public String gameId = "";

    public ActivityHost host = null;
    public BasePay payment = null;
    public AdManager adManager = null;
    public Map<String, AdView> ads = new HashMap<>();

    /**
     * Every ad event becomes a page event whose data starts with the ad code under "id", from
     * adEvent, plus fields for that event. For example, onAdsResize("b1", 320, 50) sends adResize
     * with {"id":"b1","width":320,"height":50}.
     */
    public AdsListener adsListener = new AdsListener() {
        @Override
        public void onAdsClicked(String code) {
            notifyPage("adClicked", adEvent(code));
        }

        @Override
        public void onAdsResize(String code, int width, int height) {
            JSONObject data = adEvent(code);
            put(data, "width", width);
            put(data, "height", height);
            notifyPage("adResize", data);
        }

        @Override
        public void onAdsError(String code, int errCode, String msg) {
            JSONObject data = adEvent(code);
            put(data, "errCode", errCode);
            put(data, "msg", msg);
            notifyPage("adError", data);
        }

        @Override
        public void onAdsClosed(String code, boolean reward) {
            JSONObject data = adEvent(code);
            put(data, "reward", reward);
            notifyPage("adClosed", data);
        }

        @Override
        public void onAdsLoaded(String code) {
            notifyPage("adLoaded", adEvent(code));
        }

        @Override
        public void onAdsOpened(String code) {
            notifyPage("adOpened", adEvent(code));
        }
    };

    public BaseAdContainer(AppCompatActivity activity, WebView webView, FrameLayout container, String url, String extra) {
        this.activity = activity;
        this.webView = webView;
        this.container = container;
        // The three parts are joined with no separator, so url must already end where the package
        // name should begin.
        this.content = url + activity.getPackageName() + extra;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void prepare(String page) {
        // JavaScript is needed for the page to call the bridge and run the callback script. DOM
        // storage gives the page localStorage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // the browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(page);
    }

    public void register(ActivityHost host) {
        this.host = host;
    }

    public void register(BasePay payment) {
        this.payment = payment;
    }

    public void register(AdManager adManager) {
        this.adManager = adManager;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * Both registered handlers see every result, whatever the request code. Each one is
     * null-checked, so either can be left unregistered.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (host != null) {
            host.onActivityResult(requestCode, resultCode, data);
        }
        if (payment != null) {
            payment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    /**
     * A login check is reported as loginChecked with only "succ", for example {"succ":true}. A
     * full login goes out as "login" and also carries "info".
     */
    @Override
    public void onResult(boolean succ) {
        JSONObject data = new JSONObject();
        put(data, "succ", succ);
        notifyPage("loginChecked", data);
    }

    @Override
    public void onResultWithData(boolean succ, JSONObject info) {
        JSONObject data = new JSONObject();
        put(data, "succ", succ);
        put(data, "info", info);
        notifyPage("login", data);
    }

    /**
     * The order id goes back with the result so the page can match it to the pay call it made.
     */
    @Override
    public void onPayFinished(String orderId, boolean succ, String info) {
        JSONObject data = new JSONObject();
        put(data, "orderId", orderId);
        put(data, "succ", succ);
        put(data, "info", info);
        notifyPage("pay", data);
    }

    // Page calls arrive on the bridge's thread: the work runs on the main thread.

    @JavascriptInterface
    public String getGameId() {
        // This is the only bridge method that returns a value. It just reads a field, so it
        // answers directly on the bridge's thread.
        return gameId;
    }

    @JavascriptInterface
    public void checkLogin() {
        // The host must be registered before the page calls checkLogin or login, because the field
        // is used without a null check.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                host.checkLogin();
            }
        });
    }

    @JavascriptInterface
    public void login() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                host.login();
            }
        });
    }

    @JavascriptInterface
    public void pay(final String orderId, final String payInfo) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The payment must be registered first, because it is used without a null check.
                payment.pay(orderId, payInfo);
            }
        });
    }

    @JavascriptInterface
    public void loadBanner(final String adsCode) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Whatever view the manager returns is stored for the id-based calls below. A null
                // return is dropped by keep.
                keep(adManager.showBanner(adsListener, adsCode));
            }
        });
    }

    @JavascriptInterface
    public void loadInterstitial(final String adsCode) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                keep(adManager.showInterstitial(adsListener, adsCode));
            }
        });
    }

    @JavascriptInterface
    public void loadRewardVideo(final String adsCode) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                keep(adManager.showRewardVideo(adsListener, adsCode));
            }
        });
    }

    @JavascriptInterface
    public void showAd(final String id) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // An id that was never kept, or was already destroyed, is ignored.
                AdView ad = ads.get(id);
                if (ad != null) {
                    ad.show();
                }
            }
        });
    }

    @JavascriptInterface
    public void hideAd(final String id) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                AdView ad = ads.get(id);
                if (ad != null) {
                    ad.hide();
                }
            }
        });
    }

    @JavascriptInterface
    public void destroyAd(final String id) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The view is taken out of the map before it is handed over. For an unknown id,
                // ads.remove gives null, and that null is what destroyAd receives.
                adManager.destroyAd(ads.remove(id));
            }
        });
    }

    @JavascriptInterface
    public void moveAd(final String id, final int x, final int y) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Moving, like show and hide, only reaches views that keep stored. Coordinates are
                // passed to the manager unchanged.
                AdView ad = ads.get(id);
                if (ad != null) {
                    adManager.moveAd(ad, x, y);
                }
            }
        });
    }

    /**
     * A view whose id is already in the map replaces the older entry. The older view is then no
     * longer reachable through the bridge.
     */
    public final void keep(AdView ad) {
        if (ad != null) {
            ads.put(ad.id, ad);
        }
    }

    public final void runOnMain(Runnable runnable) {
        // runOnUiThread runs the task at once when already on the UI thread, and otherwise queues
        // it.
        activity.runOnUiThread(runnable);
    }

    public final void notifyPage(String event, JSONObject data) {
        // The leading check makes the script do nothing if the page has not defined its callback
        // yet. The event is quoted as a JSON string and data is inlined as a JSON literal. For
        // example, ("adLoaded", {"id":"b1"}) becomes window._airGameNativeCallback &&
        // window._airGameNativeCallback("adLoaded",{"id":"b1"}).
        final String script = "window._airGameNativeCallback && window._airGameNativeCallback("
                + JSONObject.quote(event) + "," + data + ")";
        Log.d(TAG, script);
        // Results and ad events can arrive on any thread, while evaluateJavascript must run on the
        // WebView's UI thread. Posting to the view covers both cases.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    public static JSONObject adEvent(String code) {
        JSONObject data = new JSONObject();
        put(data, "id", code);
        return data;
    }

    /**
     * JSONObject.put throws for a null key or a non-finite number. Catching it here drops only
     * that key, with a warning, so the rest of the event is still sent.
     */
    public static void put(JSONObject data, String key, Object value) {
        try {
            data.put(key, value);
        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }
}
