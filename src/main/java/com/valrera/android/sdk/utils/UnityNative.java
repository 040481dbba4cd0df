package com.valrera.android.sdk.utils;

import com.valrera.android.xsbusi.XSBusiSdk;

/**
 * The account and event calls of the SDK, answered by the business SDK, where the WeChat binding
 * lives.
 */
public class UnityNative {

    public static boolean hasRegister() {
        return XSBusiSdk.isWxBound();
    }

    public static String getUserWxName() {
        return XSBusiSdk.getWxName();
    }

    public static String getUserWxAvatar() {
        return XSBusiSdk.getWxAvatar();
    }

    public static void onUnRegisterWx() {
        XSBusiSdk.wxUnbind();
    }

    public static void OnEvent(String event) {
        XSBusiSdk.onEvent(event);
    }
}
