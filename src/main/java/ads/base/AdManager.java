/*
 * Turns "type:code" ad strings into ad requests against one activity, root view and banner
 * container, which every ad made here shares. Each show method splits the string, calls the
 * onAdRequest hook, then asks a create method for an AdView. Here the create methods return null,
 * so a subclass overrides them to produce real ads. Banners are attached to the shared container
 * when shown and detached when destroyed. Because moveAd shifts that container, all banners move
 * together.
 */
package ads.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdManager {
    public Activity activity = null;
    public View view = null;
    public FrameLayout container = null;

    public AdManager(Activity activity, View view, FrameLayout container) {
        this.view = view;
        this.activity = activity;
        this.container = container;
    }

    public AdView createInterstitialAd(Activity activity, View view, AdsListener listener, String code, String slot) {
        return null;
    }

    public AdView createAdWithPosition(Activity activity, View view, AdsListener listener, String code, String slot, int x, int y, int width, int height) {
        return null;
    }

    public AdView showBanner(AdsListener listener, String adsCode) {
        // The string must contain a colon. "banner:unit1" gives type "banner" and code "unit1",
        // while a string with no colon throws ArrayIndexOutOfBoundsException on codeArray[1].
        String[] codeArray = adsCode.split(":");
        String type = codeArray[0];
        String code = codeArray[1];

        onAdRequest(type);

        AdView ad = createAdWithPosition(this.activity,this.view, listener, type, code, 0, 0, 0, 0);

        // Attaching is skipped when no ad was created, and the null is handed back to the caller.
        if (ad != null) {
            ad.attach(container);
        }

        return ad;
    }

    public AdView createRewardVideoAd(Activity activity, View view, AdsListener listener, String code, String slot) {
        return null;
    }

    public AdView showInterstitial(AdsListener listener, String adsCode) {
        String[] codeArray = adsCode.split(":");
        String type = codeArray[0];
        String code = codeArray[1];

        onAdRequest(type);

        return createInterstitialAd(this.activity, this.view, listener, type, code);
    }

    public AdView showRewardVideo(AdsListener listener, String adsCode) {
        String[] codeArray = adsCode.split(":");
        String type = codeArray[0];
        String code = codeArray[1];

        onAdRequest(type);

        return createRewardVideoAd(this.activity, this.view, listener, type, code);
    }

    public void destroyAd(AdView ad) {
        if (ad == null)
            return;

        // Only banners are attached to the container, so only they are detached before destroy.
        if (ad.getType().equals("banner")) {
            ad.detach(this.container);
        }

        ad.destroy();
    }

    public void onAdRequest(String type) {
    }

    public boolean moveAd(AdView ad, final int x, final int y) {
        if (ad == null)
            return false;

        if (ad.getType().equals("banner")) {
            // Posting runs the layout change later on the UI thread. The container's layout params
            // must be MarginLayoutParams or the cast fails. Any non-null ad returns true, even a
            // non-banner that is not moved.
            this.view.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
                    margin.leftMargin = x;
                    margin.topMargin = y;
                    container.setLayoutParams(margin);
                }
            });
        }

        return true;
    }
}
