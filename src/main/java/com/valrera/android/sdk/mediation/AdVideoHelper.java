package com.valrera.android.sdk.mediation;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class AdVideoHelper {
    /**
     * The activity that the SDK's pop-ups show on, set by the SDK's caller.
     */
    public static WeakReference<Activity> mainActivity;
}
