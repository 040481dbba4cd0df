package com.valrera.android.sdk.utils;

import android.content.Context;

public class UtilsHelper {

    /**
     * The app's label from its manifest.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
