package com.valrera.android.sdk.mediation.msdk;

import com.valrera.android.sdk.mediation.IAdVideoService;

/**
 * The MSDK full-screen video placement, loaded like the interstitial one.
 */
public class GMADFullManager extends GMADInterstitialManager implements IAdVideoService {
    private static final GMADFullManager instance = new GMADFullManager();

    private GMADFullManager() {
        super(GMAdID.getFullAdId());
    }

    public static GMADFullManager getInstance() {
        return instance;
    }
}
