/*
 * Stand-in for the TopOn ad SDK (com.anythink), which can't be had here. ATSDK.init records the
 * app id; a load answers on the main thread, loaded after init and failed before it; a splash
 * shows a plain placeholder. No network, no timers.
 */
package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATSDK;

/**
 * An interstitial or full-screen video placement.
 */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * A null listener hears nothing.
     */
    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATInterstitialListener heard = listener;
        ATSDK.load(placementId, () -> {
            if (heard != null) heard.onInterstitialAdLoaded();
        }, error -> {
            if (heard != null) heard.onInterstitialAdLoadFail(error);
        });
    }
}
