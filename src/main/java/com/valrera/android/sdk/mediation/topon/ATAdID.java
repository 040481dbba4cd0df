/*
 * Holds the TopOn app credentials and placement ids, and resolves a placement per distribution
 * channel. getAdID takes one of the ad-type codes, looks up the current channel in a static map,
 * and falls back to the built-in placement when the map has no entry. The plain getters skip that
 * lookup and return the constants.
 */
package com.valrera.android.sdk.mediation.topon;

import com.valrera.android.sdk.utils.ChannelTools;

import java.util.HashMap;

public class ATAdID {

    /**
     * Keyed by the channel string from ChannelTools.getChannel. A value stored here replaces the
     * constant that getAdID would otherwise return.
     */
    public static HashMap<String, String> hashMapFull = new HashMap<>();
    public static HashMap<String, String> hashMapReward = new HashMap<>();

    public static void init() {

    }


    public static final String APPID = "YOUR_TOPON_APP_ID";
    public static final String APP_SECRET = "YOUR_TOPON_APP_KEY";

    public static final String BANNER_AD = "banner";
    private static final String BANNER_PLACEMENTID = "b6221b271eda6d";

    public static final String NATIVE_AD = "native";
    private static final String NATIVE_PLACEMENTID = "b6221b270ef682";

    public static final String FULL_VIDEO = "full_video";
    private static final String FULL_PLACEMENTID = "b632022c9bfeca";

    public static final String INTERSTITIAL = "interstitial";
    private static final String INTERSTITIAL_PLACEMENTID = "b632022ca5fdd2";

    public static final String REWARD_VIDEO = "reward_video";
    private static final String REWARD_PLACEMENTID = "b632022c8554e3";
    private static final String REWARD_PLACEMENTID2 = "b632022c9125e7";

    /**
     * The splash placement that MediationManger.showSplashAd loads.
     */
    public static final String SPLASH_PLACEMENTID = "b632022cb058ed";

    /**
     * Full video consults hashMapFull; reward, interstitial, native and banner all consult
     * hashMapReward. Example: with both maps empty, getAdID(FULL_VIDEO) returns FULL_PLACEMENTID
     * and getAdID(BANNER_AD) returns BANNER_PLACEMENTID. An unrecognised code returns null, and a
     * null code throws because equals is called on it.
     */
    public static String getAdID(String code) {
        String channel = ChannelTools.getChannel();
        if (code.equals(FULL_VIDEO)) {
            if (hashMapFull.get(channel) == null) {
                return FULL_PLACEMENTID;
            }
            return hashMapFull.get(channel);
        } else if (code.equals(REWARD_VIDEO)) {
            if (hashMapReward.get(channel) == null) {
                return REWARD_PLACEMENTID;
            }
            return hashMapReward.get(channel);
        } else if (code.equals(INTERSTITIAL)) {
            if (hashMapReward.get(channel) == null) {
                return INTERSTITIAL_PLACEMENTID;
            }
            return hashMapReward.get(channel);
        } else if (code.equals(NATIVE_AD)) {
            if (hashMapReward.get(channel) == null) {
                return NATIVE_PLACEMENTID;
            }
            return hashMapReward.get(channel);
        } else if (code.equals(BANNER_AD)) {
            if (hashMapReward.get(channel) == null) {
                return BANNER_PLACEMENTID;
            }
            return hashMapReward.get(channel);
        }
        return null;
    }

    public static String getRewardAdId() {
        return REWARD_PLACEMENTID;
    }

    public static String getReward2AdId() {
        return REWARD_PLACEMENTID2;
    }

    public static String getInterAdId() {
        return INTERSTITIAL_PLACEMENTID;
    }
}
