/*
 * Wraps one TopOn interstitial placement behind a shared instance. loadRewardAd builds the
 * ATInterstitial on first use from the activity passed, then reuses it, replacing its listener on
 * every call before starting a load.
 */
package com.valrera.android.sdk.mediation.topon;

import android.app.Activity;

import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.valrera.android.sdk.mediation.IAdInterService;

/**
 * The TopOn interstitial placement.
 */
public class ATADInterstitialManager implements IAdInterService {
    private static final ATADInterstitialManager instance = new ATADInterstitialManager(ATAdID.getInterAdId());

    private final String placementId;
    private ATInterstitial interstitial;

    ATADInterstitialManager(String placementId) {
        this.placementId = placementId;
    }

    public static ATADInterstitialManager getInstance() {
        return instance;
    }

    /**
     * Loads the placement; a null listener hears nothing.
     */
    public void loadRewardAd(Activity activity, ATInterstitialListener listener) {
        // Later calls keep the ad built with the first activity, even when a different activity is
        // passed.
        if (interstitial == null) {
            interstitial = new ATInterstitial(activity, placementId);
        }
        interstitial.setAdListener(listener);
        interstitial.load();
    }
}
