package com.valrera.android.sdk.mediation.msdk;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.valrera.android.sdk.mediation.IAdVideoService;

/**
 * The MSDK reward video placement.
 */
public class GMADRewardManager implements IAdVideoService {
    private static final GMADRewardManager instance = new GMADRewardManager(GMAdID.getRewardAdId());

    private final String adUnitId;
    private GMRewardAd rewardAd;

    GMADRewardManager(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static GMADRewardManager getInstance() {
        return instance;
    }

    /**
     * Loads the placement into the ad held, or into a new one when reload is set or none is held.
     * A null callback hears nothing.
     */
    public void loadRewardAd(Activity activity, GMRewardedAdLoadCallback callback, boolean reload) {
        if (rewardAd == null || reload) {
            rewardAd = new GMRewardAd(activity, adUnitId);
        }
        rewardAd.loadAd(callback);
    }
}
