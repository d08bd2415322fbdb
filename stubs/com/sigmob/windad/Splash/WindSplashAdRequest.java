// Stand-in: the Sigmob ad network SDK's splash request.
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    final String placementId;
    boolean disableAutoHideAd;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setDisableAutoHideAd(boolean disable) {
        disableAutoHideAd = disable;
    }

    /** Seconds to wait for the ad; the stand-in answers at once. */
    public void setFetchDelay(int seconds) {
    }
}
