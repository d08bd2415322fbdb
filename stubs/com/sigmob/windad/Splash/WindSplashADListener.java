// Stand-in: the Sigmob ad network SDK's splash listener.
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
    void onSplashAdFailToPresent(WindAdError error, String placementId);

    void onSplashAdSuccessPresentScreen();

    void onSplashClosed();

    void onSplashAdClicked();
}
