/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had here.
 * GMMediationAdSdk.initialize records the app id; a load answers on the main thread, loaded after
 * initialize and failed before it; a splash shows a plain placeholder. No network, no timers.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class GMRewardAd {
    private final String adUnitId;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * A null callback hears nothing.
     */
    public void loadAd(GMRewardedAdLoadCallback callback) {
        GMMediationAdSdk.load(adUnitId, () -> {
            if (callback != null) callback.onRewardVideoAdLoad();
        }, error -> {
            if (callback != null) callback.onRewardVideoLoadFail(error);
        });
    }
}
