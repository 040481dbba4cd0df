/*
 * Wraps one TopOn reward video placement behind a shared instance. loadRewardAd builds the
 * ATRewardVideoAd once, from the first activity passed, and on each call swaps in the given
 * listener and starts a load.
 */
package com.valrera.android.sdk.mediation.topon;

import android.app.Activity;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.valrera.android.sdk.mediation.IAdVideoService;

/**
 * The TopOn reward video placement.
 */
public class ATADRewardManager implements IAdVideoService {
    private static final ATADRewardManager instance = new ATADRewardManager(ATAdID.getRewardAdId());

    private final String placementId;
    private ATRewardVideoAd rewardVideoAd;

    /**
     * Package-private so ATADRewardManager2 can pass its own placement id.
     */
    ATADRewardManager(String placementId) {
        this.placementId = placementId;
    }

    public static ATADRewardManager getInstance() {
        return instance;
    }

    /**
     * Loads the placement; a null listener hears nothing.
     */
    public void loadRewardAd(Activity activity, ATRewardVideoListener listener) {
        if (rewardVideoAd == null) {
            rewardVideoAd = new ATRewardVideoAd(activity, placementId);
        }
        rewardVideoAd.setAdListener(listener);
        rewardVideoAd.load();
    }
}
