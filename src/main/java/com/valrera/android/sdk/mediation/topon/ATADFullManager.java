package com.valrera.android.sdk.mediation.topon;

import com.valrera.android.sdk.mediation.IAdVideoService;

/**
 * The TopOn full-screen video placement, loaded like the interstitial one.
 */
public class ATADFullManager extends ATADInterstitialManager implements IAdVideoService {
    private static final ATADFullManager instance = new ATADFullManager();

    private ATADFullManager() {
        super(ATAdID.getAdID(ATAdID.FULL_VIDEO));
    }

    public static ATADFullManager getInstance() {
        return instance;
    }
}
