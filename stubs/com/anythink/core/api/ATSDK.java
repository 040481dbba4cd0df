/*
 * Stand-in for the TopOn ad SDK (com.anythink), which can't be had here. ATSDK.init records the
 * app id; a load answers on the main thread, loaded after init and failed before it; a splash
 * shows a plain placeholder. No network, no timers.
 */
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static String appId;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        Log.i(TAG, "init " + appId);
    }

    /**
     * The stand-in's load of a placement: on the main thread, loaded after init, failed before it.
     */
    public static void load(String placementId, Runnable loaded, Consumer<AdError> failed) {
        Log.i(TAG, "load " + placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId != null) {
                loaded.run();
            } else {
                failed.accept(new AdError("ATSDK.init has not run"));
            }
        });
    }
}
