package com.valrera.android.sdk.utils;

public class WxHandler {

    /**
     * The result of binding a WeChat account.
     */
    public interface WXLoginResultCallback {
        void onWxBindSuccess();

        void onWxBindError(String errorMsg);
    }
}
