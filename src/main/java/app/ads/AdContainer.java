package app.ads;

import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import ads.base.BaseAdContainer;

public class AdContainer extends BaseAdContainer {
    public AdContainer(AppCompatActivity activity, WebView snake,
                       FrameLayout container,
                       String theOrderId,
                       String theAppId, String theAppKey,
                       String theAdsId){
        super(activity, snake, container, theOrderId, "");
        super.prepare(content);
        register(new LoginManager(activity, this));
        register(new MeizuPay(activity, theAppId, theAppKey, this));
        register(new AdProvider(activity, snake, container, theAdsId));
    }
}
