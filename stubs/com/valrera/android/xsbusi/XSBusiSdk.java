/*
 * Stand-in for the business SDK (WeChat sign-in, cash and withdraw, remote config), whose services
 * can't be had here. What the real services would answer comes from Java system properties:
 *   xsbusi.wx.name          the WeChat account's name; unset, there is no WeChat and wxBind fails
 *   xsbusi.wx.avatar        the account's avatar address; unset, it has none
 *   xsbusi.cash             the cash balance; unset, 0 (an unpaid account)
 *   xsbusi.questionMarkNum  withdraw amounts show as ??? while this exceeds xsbusi.succCount
 *   xsbusi.succCount        (both 0 when unset)
 *   xsbusi.mediation        the ad mediation choice, see service.InitConfigService
 */
package com.valrera.android.xsbusi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.valrera.android.sdk.utils.WxHandler;

public class XSBusiSdk {
    private static final String TAG = "XSBusiSdk";
    private static boolean wxBound;

    /**
     * Binds the WeChat account named by xsbusi.wx.name and reports on the main thread.
     */
    public static void wxBind(WxHandler.WXLoginResultCallback callback) {
        String name = System.getProperty("xsbusi.wx.name");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(name)) {
                callback.onWxBindError("no WeChat account here (xsbusi.wx.name is unset)");
            } else {
                wxBound = true;
                callback.onWxBindSuccess();
            }
        });
    }

    public static boolean isWxBound() {
        return wxBound;
    }

    public static String getWxName() {
        return wxBound ? System.getProperty("xsbusi.wx.name") : null;
    }

    public static String getWxAvatar() {
        return wxBound ? System.getProperty("xsbusi.wx.avatar") : null;
    }

    public static void wxUnbind() {
        wxBound = false;
    }

    public static void onEvent(String event) {
        Log.i(TAG, "event " + event);
    }

    public static String getCashAmount() {
        return System.getProperty("xsbusi.cash", "0");
    }

    public static int getQuestionMarkNum() {
        return Integer.getInteger("xsbusi.questionMarkNum", 0);
    }

    public static int getSUCCCount() {
        return Integer.getInteger("xsbusi.succCount", 0);
    }

    public static void openWithdraw() {
        Log.i(TAG, "withdraw page asked for; there is no withdraw service here");
    }
}
