package com.valrera.android.sdk.mediation.msdk;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.valrera.android.sdk.mediation.IAdInterService;

/**
 * The MSDK interstitial placement.
 */
public class GMADInterstitialManager implements IAdInterService {
    private static final GMADInterstitialManager instance = new GMADInterstitialManager(GMAdID.getInterAdId());

    private final String adUnitId;
    private GMInterstitialFullAd interstitialAd;

    GMADInterstitialManager(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static GMADInterstitialManager getInstance() {
        return instance;
    }

    /**
     * Loads the placement into the ad held, or into a new one when reload is set or none is held.
     * A null callback hears nothing.
     */
    public void loadRewardAd(Activity activity, GMInterstitialFullAdLoadCallback callback, boolean reload) {
        if (interstitialAd == null || reload) {
            interstitialAd = new GMInterstitialFullAd(activity, adUnitId);
        }
        interstitialAd.loadAd(callback);
    }
}
