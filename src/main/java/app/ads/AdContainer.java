/*
 * Passes the activity, web view, container and URL to the base container, then registers a login
 * manager, a payment handler built from the app ID and key, and an ad provider built from the ads
 * ID.
 */
package app.ads;

import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import ads.base.BaseAdContainer;

public class AdContainer extends BaseAdContainer {
    public AdContainer(AppCompatActivity activity, WebView webView,
                       FrameLayout container,
                       String url,
                       String theAppId, String theAppKey,
                       String theAdsId){
        super(activity, webView, container, url, "");
        super.prepare(content);
        register(new LoginManager(activity, this));
        register(new MeizuPay(activity, theAppId, theAppKey, this));
        register(new AdProvider(activity, webView, container, theAdsId));
    }
}
