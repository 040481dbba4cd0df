/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had here.
 * GMMediationAdSdk.initialize records the app id; a load answers on the main thread, loaded after
 * initialize and failed before it; a splash shows a plain placeholder. No network, no timers.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * An interstitial or full-screen video ad unit.
 */
public class GMInterstitialFullAd {
    private final String adUnitId;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * A null callback hears nothing.
     */
    public void loadAd(GMInterstitialFullAdLoadCallback callback) {
        GMMediationAdSdk.load(adUnitId, () -> {
            if (callback != null) callback.onInterstitialFullLoad();
        }, error -> {
            if (callback != null) callback.onInterstitialFullLoadFail(error);
        });
    }
}
