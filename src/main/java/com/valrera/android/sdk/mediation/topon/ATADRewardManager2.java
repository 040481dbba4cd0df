/*
 * Gives a second TopOn reward placement that loads just as ATADRewardManager does, using its own
 * placement id through the parent constructor.
 */
package com.valrera.android.sdk.mediation.topon;

/**
 * The second TopOn reward video placement.
 */
public class ATADRewardManager2 extends ATADRewardManager {
    private static final ATADRewardManager2 instance = new ATADRewardManager2();

    private ATADRewardManager2() {
        super(ATAdID.getReward2AdId());
    }

    public static ATADRewardManager2 getInstance() {
        return instance;
    }
}
