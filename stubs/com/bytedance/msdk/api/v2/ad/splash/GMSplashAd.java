/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had here.
 * GMMediationAdSdk.initialize records the app id; a load answers on the main thread, loaded after
 * initialize and failed before it; a splash shows a plain placeholder. No network, no timers.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private final Activity activity;
    private final String adUnitId;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, GMSplashAdLoadCallback callback) {
        GMMediationAdSdk.load(adUnitId, callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    /**
     * Fills the container with the placeholder ad; tapping it skips it.
     */
    public void showAd(ViewGroup container) {
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setTextSize(48);
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0xBF, 0x36, 0x0C));
        ad.setOnClickListener(v -> {
            container.removeView(ad);
            listener.onAdSkip();
        });
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
    }
}
