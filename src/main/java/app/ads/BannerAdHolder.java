/*
 * Wraps the vendor banner ad for one slot inside a given frame layout. The constructor measures
 * the screen width and navigation-bar height, builds the SDK banner with a listener that forwards
 * events to the AdsListener, stores it as the extra, then hides the container and starts loading.
 * Every later operation posts to the view's UI thread and does nothing when no banner is stored.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import ads.base.AdView;
import ads.base.AdsListener;

import com.meizu.ads.AdSlot;
import com.meizu.ads.banner.BannerAd;
import com.meizu.ads.banner.BannerAdListener;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class BannerAdHolder extends AdView {
    /**
     * Read by AdProvider.moveAd to offset y; stays 0 if the window manager is missing or the
     * reflective lookup fails.
     */
    public int navBarHeight = 0;
    /**
     * Display width in pixels, used as the banner width when reporting a resize.
     */
    public int screenWidth = 0;

    public FrameLayout adContainer = null;

    public BannerAdHolder(Activity activity, View container,
                          FrameLayout adLayout, AdsListener listener,
                          String adId, int x, int y, int xSize, int ySize) {
        super(activity, container, listener, "banner", "", adId, x, y, xSize, ySize);

        adContainer = adLayout;
        boolean hasNavigationBar = false;
        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        // A decor-view child whose resource entry name is navigationBarBackground marks a visible
        // navigation bar; children with no ID (-1) are skipped before the name lookup.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i).getId() != -1 &&
                    "navigationBarBackground".equals(
                            activity.getResources().getResourceEntryName(viewGroup.getChildAt(i).getId())
                    )) {
                hasNavigationBar = true;
            }
        }
        WindowManager windowManager = (WindowManager) this.activity.getSystemService(
                Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            try {
                // Navigation bar height: real display height minus usable display height
                Class clazz = Class.forName("android.view.Display");
                Method method = clazz.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(windowManager.getDefaultDisplay(), displayMetrics);
                navBarHeight = displayMetrics.heightPixels - windowManager
                        .getDefaultDisplay().getHeight();
                // With a navigation bar the pixel difference is converted to density-independent
                // units, e.g. 144 px at density 3.0 becomes 48; without one the raw pixel
                // difference is kept.
                if (hasNavigationBar) {
                    navBarHeight = (int) (navBarHeight / displayMetrics.density);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The slot ties this banner to adId and passes an interval of 30 to the SDK.
        AdSlot slot = new AdSlot.Builder()
                .setBlockId(adId)
                .setInterval(30)
                .build();
        BannerAdListener adListener = new BannerAdListener() {
            @Override public void onNoAd(int errorCode, String errorMessage) {
                listener.onAdsError(id, errorCode, errorMessage);
            }
            @Override public void onAdShow() {
                listener.onAdsOpened(id);
            }
            @Override public void onAdClicked() {
                listener.onAdsClicked(id);
            }
            @Override public void onAdClosed() {
                listener.onAdsClosed(id, true);
            }
            @Override
            public void onAdError(int errorCode, String errorMessage) {
                listener.onAdsError(id, errorCode, errorMessage);
            }
            @Override
            public void onAdLoaded() {
                Log.d("", "ads Banner onAdReady");
                // Loaded is reported 500 ms later on a Timer thread, not the UI thread, preceded
                // by a resize to full screen width at a 6.4:1 ratio, e.g. width 1080 gives height
                // 168.
                new Timer().schedule(new TimerTask() {
                    @Override public void run() {
                        if (extra != null){
                            int w = screenWidth;
                            int h = (int)(w/6.4f);
                            listener.onAdsResize(id, w, h);
                        }
                        listener.onAdsLoaded(id);
                    }
                }, 500);
            }
        };
        BannerAd bannerAd = new BannerAd(this.activity, adContainer, slot, adListener);
        setExtra(bannerAd);
        // Hiding before loading keeps the container invisible until show() makes it visible and
        // calls showAd.
        hide();
        load();
    }

    @Override
    public void destroy() {
        if (extra == null)
            return;

        // Destroys the SDK banner on the UI thread but leaves extra set, so later calls still post
        // work for it.
        view.post(new Runnable(){
            @Override
            public void run() {
                BannerAd bannerAd = (BannerAd)extra;
                bannerAd.destroy();
            }
        });
    }

    @Override
    public void attach(FrameLayout layout){
        if (extra == null)
            return;

        view.post(new Runnable(){
            @Override
            public void run() {
                BannerAd bannerAd = (BannerAd)extra;
            }
        });
    }

    @Override
    public void detach(FrameLayout layout){
        if (extra == null)
            return;

        view.post(new Runnable(){
            @Override
            public void run() {
                BannerAd bannerAd = (BannerAd)extra;
            }
        });
    }

    @Override
    public void hide() {
        if (extra == null)
            return;

        view.post(new Runnable() {
            @Override
            public void run() {
                // Hides the whole ad container rather than the banner itself.
                adContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void load() {
        // Queues loadAd on the UI thread; load results come back through the listener built in the
        // constructor.
        if (extra == null)
            return;

        view.post(new Runnable() {
            @Override
            public void run() {
                BannerAd bannerAd = (BannerAd)extra;
                bannerAd.loadAd();
            }
        });
    }

    @Override
    public void show() {
        if (extra == null)
            return;

        view.post(new Runnable() {
            @Override
            public void run() {
                adContainer.setVisibility(View.VISIBLE);
                BannerAd bannerAd = (BannerAd)extra;
                bannerAd.showAd();
            }
        });
    }
}
