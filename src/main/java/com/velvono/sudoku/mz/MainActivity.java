/*
 * Hosts the game's web view and wires it to native services. onCreate makes a plugin host the
 * static delegate of both facades and starts the offline game SDK. It then builds an AdContainer,
 * exposes it to the page's JavaScript, and schedules a privacy prompt if the terms are not yet
 * agreed. Lifecycle callbacks forward results, pause and resume to that bridge, and destruction
 * cancels the pending prompt before calling the ad SDK's onAppExit.
 */
package com.velvono.sudoku.mz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdContainer;
import app.host.PluginHost;
import app.proxy.PluginFacade;
import app.proxy.ServiceFacade;
import privacy.AdGate;

import app.game.sdk.offline.api.OfflineGameSdk;

import com.meizu.ads.AdSDK;

public class MainActivity extends AppCompatActivity {

    private static final String URL = "http://app.meizu.com/games/public/detail?package_name=";
    private static final String APPID = "YOUR_APP_ID";
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final String APP_PLATFORM_ID = "YOUR_AD_APP_ID";
    private static final String CP_GAME_ID = "sudoku";
    public AdContainer bridge = null;
    /**
     * Created with the activity on the main thread, so its delayed runnable runs on the UI thread.
     * It is kept in a field so onDestroy can cancel it.
     */
    private final Handler promptHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        WebView webView = findViewById(R.id.sudoku_webview);
        FrameLayout frameLayout = findViewById(R.id.game_ad);

        // The plugin host and the game SDK start before the bridge that calls them.
        PluginHost host = PluginHost.attach(this);
        PluginFacade.delegate = host;
        ServiceFacade.delegate = host;
        OfflineGameSdk.initSdk(this, APPID, APP_SECRET);

        bridge = new AdContainer(this, webView, frameLayout, URL, APPID, APP_SECRET, APP_PLATFORM_ID);
        // The page reaches the bridge as a global object under this name.
        webView.addJavascriptInterface(bridge, "_airGameNative");
        bridge.setGameId(CP_GAME_ID);
        schedulePrivacyPrompt();
    }

    // Until the privacy terms are agreed, shows the prompt over the web view after a delay.
    public final void schedulePrivacyPrompt(){
        // Agreement is checked once, when scheduling; the runnable does not check again before it
        // shows the prompt.
        if (!AdGate.isPrivacyAgreed(this)) {
            promptHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WebView webView=findViewById(R.id.sudoku_webview);
                    AdGate adGate=new AdGate(MainActivity.this);
                    adGate.togglePopup(webView);
                }
            }, 10 * 1000);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // bridge is assigned in onCreate, which the platform runs before this and the pause and
        // resume callbacks, so these forwards rely on that order.
        bridge.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        bridge.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bridge.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, so a prompt still waiting out its ten
        // seconds never runs after destruction.
        promptHandler.removeCallbacksAndMessages(null);
        AdSDK.onAppExit();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        OfflineGameSdk.reportAppInfo(this);
    }
}
