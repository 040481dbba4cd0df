/*
 * Gives a second reward placement that loads exactly as GMADRewardManager does, differing only in
 * the ad unit id it passes up.
 */
package com.valrera.android.sdk.mediation.msdk;

/**
 * The second MSDK reward video placement.
 */
public class GMADRewardManager2 extends GMADRewardManager {
    private static final GMADRewardManager2 instance = new GMADRewardManager2();

    private GMADRewardManager2() {
        super(GMAdID.getReward2AdId());
    }

    public static GMADRewardManager2 getInstance() {
        return instance;
    }
}
