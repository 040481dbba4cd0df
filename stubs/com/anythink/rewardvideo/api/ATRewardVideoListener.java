/*
 * Stand-in for the TopOn ad SDK (com.anythink), which can't be had here. ATSDK.init records the
 * app id; a load answers on the main thread, loaded after init and failed before it; a splash
 * shows a plain placeholder. No network, no timers.
 */
package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

public interface ATRewardVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError adError);
}
