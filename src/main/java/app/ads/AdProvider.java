/*
 * Routes ad creation by group: an empty group gets the local banner, interstitial or reward-video
 * holders built on the vendor SDK, and any other group falls through to the base manager. The SDK
 * is initialized lazily on the first empty-group ad request, and banner moves are shifted up by
 * the holder's measured navigation-bar height.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import ads.base.AdManager;
import ads.base.AdView;
import ads.base.AdsListener;

import com.meizu.ads.AdSDK;

public class AdProvider extends AdManager {
    public String appId = "";
    /**
     * Guards the one-time SDK init in onAdRequest; it is never reset after it becomes true.
     */
    public boolean sdkInitialized = false;

    public AdProvider(Activity theActivity, View theContainer,
                      FrameLayout theAdContainer,
                      String appIdentifier) {
        super(theActivity, theContainer, theAdContainer);

        appId = appIdentifier;
        sdkInitialized = false;
    }

    @Override
    public AdView createInterstitialAd(Activity activity, View container,
                                 AdsListener listener, String group, String adId){
        if (group.equals("")){
            return new InterstitialAdHolder(activity, container, listener, adId);
        }
        return super.createInterstitialAd(activity, container, listener, group, adId);
    }

    @Override
    public AdView createAdWithPosition(Activity activity, View container,
                                       AdsListener listener, String group, String adId,
                                       int posX, int posY, int xSize, int ySize) {
        if (group.equals("")) {
            return new BannerAdHolder(activity, container, this.container,
                    listener, adId, posX, posY, xSize, ySize);
        }
        return super.createAdWithPosition(activity, container, listener,
                group, adId, posX, posY, xSize, ySize);
    }

    @Override
    public void onAdRequest(String group) {
        if (group.equals("")) {
            // Only the first empty-group request initializes the SDK; later ones do nothing here
            // and do not reach the base class.
            if (!sdkInitialized) {
                AdSDK.init(activity, appId);
                sdkInitialized = true;
            }
        }
        else
            super.onAdRequest(group);
    }

    @Override
    public boolean moveAd(AdView sender, int x, int y){
        // A null sender passes y unchanged; otherwise y is lowered by the banner's navBarHeight,
        // e.g. y 500 with navBarHeight 48 moves to 452.
        BannerAdHolder adView = (BannerAdHolder)sender;
        return super.moveAd(sender, x, (adView == null) ? y : (y - adView.navBarHeight));
    }

    @Override
    public AdView createRewardVideoAd(Activity activity, View container,
                                     AdsListener listener, String group, String adId) {
        if (group.equals("")){
            return new RewardVideoAdHolder(activity, container, listener, adId);
        }
        return super.createRewardVideoAd(activity, container, listener, group, adId);
    }

}
