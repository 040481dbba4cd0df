/*
 * Stand-in for the TopOn ad SDK (com.anythink), which can't be had here. ATSDK.init records the
 * app id; a load answers on the main thread, loaded after init and failed before it; a splash
 * shows a plain placeholder. No network, no timers.
 */
package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATSDK;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * A null listener hears nothing.
     */
    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATRewardVideoListener heard = listener;
        ATSDK.load(placementId, () -> {
            if (heard != null) heard.onRewardedVideoAdLoaded();
        }, error -> {
            if (heard != null) heard.onRewardedVideoAdFailed(error);
        });
    }
}
