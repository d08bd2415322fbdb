// Stand-in: the Sigmob ad network SDK's rewarded video, present so the SDK is found (SigmobSdk.isAvailable).
package com.sigmob.windad.rewardedVideo;

public class WindRewardedVideoAd {
}
