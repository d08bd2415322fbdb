/*
 * Shows a splash ad before the main screen. On Android 6.0 and later, onCreate first makes sure
 * the phone-state and external-storage permissions are granted, asking for any that are missing.
 * When both are held, the ad SDK is initialised, and its success callback creates the SplashAd,
 * which reports back through this activity's listener methods. Any SDK or ad error, or the ad
 * closing, leads to goToMainActivity; a refused permission instead opens this app's settings page
 * and finishes.
 */
package com.velvono.sudoku.mz;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meizu.ads.AdSDK;
import com.meizu.ads.splash.SplashAd;
import com.meizu.ads.splash.SplashAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告
 */

public class SplashAdActivity extends Activity implements SplashAdListener {
  // 开屏容器
  public ViewGroup adContainer;
  // SplashAd实例
  public SplashAd splashAd;
  // 跳过按钮
  public Button skipButton;
  /**
   * Filled only by checkAndRequestPermissions with the permissions not yet granted; it is never
   * cleared.
   */
  public List<String> pendingPermissions = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash);
    adContainer = findViewById(R.id.splashad_container);
    skipButton = findViewById(R.id.skip_view);
    Log.e("SplashAds", "brand:" + Build.BRAND);
    Log.e("SplashAds", "model:" + Build.MODEL);
    Log.e("SplashAds", "version:" + Build.VERSION.RELEASE);
    Log.e("SplashAds", "build-id:" + Build.ID);
    // 设备Android版本
    int curApiVersion = Build.VERSION.SDK_INT;
    // LOLLIPOP_MR1 is API 22, so this branch covers API 23 and later, where these permissions must
    // be granted at run time.
    if (curApiVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
      // 检测是否有权限。
      checkAndRequestPermissions();
    } else {
      initAdSdk();
    }
  }


  public final void checkAndRequestPermissions() {
    //权限检查：获取IMSI码权限、外部存储写入权限
    if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
      pendingPermissions.add(Manifest.permission.READ_PHONE_STATE);
    }
    if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    if (pendingPermissions.size() == 0) {
      initAdSdk();
    } else {
      String[] permissions = new String[pendingPermissions.size()];
      pendingPermissions.toArray(permissions);
      // Request code 100 is the one onRequestPermissionsResult checks for.
      ActivityCompat.requestPermissions(this, permissions, 100);
    }
  }

  /**
   * 初始化广告sdk
   */
  public final void initAdSdk() {
    // On success the ad is only constructed here; its showing, ticking and closing are then
    // reported through the listener methods below. On error the splash is skipped.
    AdSDK.init(this, "YOUR_AD_APP_ID", new AdSDK.InitCallback() {
      @Override
      public void onSuccess() {
        Log.d("SplashAds", "SDK初始化成功!");
        // 创建开屏广告实例
        splashAd = new SplashAd(SplashAdActivity.this, adContainer, skipButton, "YOUR_SPLASH_AD_ID", SplashAdActivity.this);
      }

      @Override
      public void onError(int errorCode, String errorMsg) {
        goToMainActivity();
      }
    });
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Swallowing Back keeps the user on the splash until the ad flow moves on.
    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    if (requestCode == 100) {
      // Both permissions are checked again rather than reading grantResults, so a single refusal,
      // or a partial grant, leads to the settings page.
      if (hasAllPermissions()) {
        initAdSdk();
      } else {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        // Finishing here means nothing in this activity restarts the flow after the user grants
        // the permissions in settings.
        finish();
      }
    }
  }


  public final boolean hasAllPermissions() {
    if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
      return false;
    }
    if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      return false;
    }
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.v("SplashAds", "on resume.");
  }

  @Override
  public void onPause() {
    super.onPause();
    Log.v("SplashAds", "on pause.");
  }
  
  @Override
  public void onAdError(int errorCode, String s) {
    Log.v("SplashAds", "onAdError: " + errorCode + "   " + s);
    // Skips the hand-off if the activity is already finishing.
    if (!isFinishing()) {
      goToMainActivity();
    }
  }

  public final void goToMainActivity() {
    Log.d("SplashAds", "toNextActivity");
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
    // finish() is deferred by 1000 ms, so the splash stays alive for a second after MainActivity
    // is started.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        finish();
      }
    }, 1000);
  }

  @Override
  public void onAdLoaded() {
    Log.v("SplashAds", "#onAdLoaded ");
  }

  @Override
  public void onAdClicked() {
    Log.v("SplashAds", "onAdClicked ");
  }

  @Override
  public void onAdShow() {
    Log.v("SplashAds", "onAdShow ");
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // millisUntilFinished为毫秒单位的剩余倒计时
    Log.e("AdSDK",  "onTick : " + millisUntilFinished);
    if (skipButton != null) {
      // Math.round on a float returns an int, which matches %d. For example, 4600 ms gives 4.6 and
      // shows 5, while 4400 ms shows 4. The button is made visible on each tick.
      skipButton.setText(String.format("跳过 | %d", Math.round(millisUntilFinished / 1000f)));
      skipButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onAdClosed(int closeType) {
    Log.v("SplashAds", "onAdClosed: " + closeType);
    // Every close type leads to the main screen; closeType is only logged.
    goToMainActivity();
  }
}
