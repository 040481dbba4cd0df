/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had here.
 * GMMediationAdSdk.initialize records the app id; a load answers on the main thread, loaded after
 * initialize and failed before it; a splash shows a plain placeholder. No network, no timers.
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.AdError;

import java.util.function.Consumer;

public class GMMediationAdSdk {
    private static final String TAG = "GMMediationAdSdk";
    private static String appId;

    public static void initialize(Context context, GMAdConfig config) {
        appId = config.getAppId();
        Log.i(TAG, "initialize " + appId + " for " + config.getAppName());
    }

    /**
     * The stand-in's load of an ad unit: on the main thread, loaded after initialize, failed
     * before it.
     */
    public static void load(String adUnitId, Runnable loaded, Consumer<AdError> failed) {
        Log.i(TAG, "load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId != null) {
                loaded.run();
            } else {
                failed.accept(new AdError("GMMediationAdSdk.initialize has not run"));
            }
        });
    }
}
