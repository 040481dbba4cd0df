/*
 * Holds three web page addresses that MineFragment passes to WebViewActivity under the webUrl
 * extra.
 */
package com.dradebex.android.shuzi.shell.constant;

public class Constant {
    public static String feedbackUrl = "http://feedback.example/msg/index";
    public static String privacyUrl = "http://gameweb.example/shuzidapengzhuang/privacy.html";
    public static String serviceUrl = "http://gameweb.example/shuzidapengzhuang/service.html";
}
