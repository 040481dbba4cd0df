/*
 * Holds the GM app id and the fixed placement ids used by the GM side of MediationManger. Its
 * getters hand back the full-screen, two reward and interstitial placements.
 */
package com.valrera.android.sdk.mediation.msdk;

import java.util.HashMap;

public class GMAdID {

    public static HashMap<String, String> hashMapFull = new HashMap<>();
    public static HashMap<String, String> hashMapReward = new HashMap<>();

    public static void init() {

    }

    public static final String ADKEY = "YOUR_GM_APP_ID";
    /**
     * The splash placement that MediationManger.showSplashAd loads.
     */
    public static final String SPLASH = "102133778";
    public static final String BANNER_AD = "banner";
    private static final String BANNER_PLACEMENTID = "";

    public static final String NATIVE_AD = "native";
    private static final String NATIVE_PLACEMENTID = "";

    public static final String FULL_VIDEO = "full_video";
    private static final String FULL_PLACEMENTID = "102133395";

    public static final String INTERSTITIAL = "interstitial";
    private static final String INTERSTITIAL_PLACEMENTID = "102135505";

    public static final String REWARD_VIDEO = "reward_video";
    private static final String REWARD_PLACEMENTID = "102135212";
    private static final String REWARD_PLACEMENTID2 = "102135311";



    /**
     * Returns the constant directly. Unlike ATAdID.getAdID, no channel lookup is done here.
     */
    public static String getFullAdId() {
        return FULL_PLACEMENTID;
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
