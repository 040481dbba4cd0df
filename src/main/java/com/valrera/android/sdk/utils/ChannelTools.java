package com.valrera.android.sdk.utils;

public class ChannelTools {
    /**
     * The channel this build is packaged for.
     */
    private static final String CHANNEL = "official";

    public static String getChannel() {
        return CHANNEL;
    }
}
