// Stand-in: the Sigmob ad network SDK's start options.
package com.sigmob.windad;

public class WindAdOptions {
    final String appId;
    final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
