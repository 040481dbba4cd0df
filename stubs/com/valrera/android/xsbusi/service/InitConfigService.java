/*
 * Stand-in for the business SDK's remote config, which can't be had here: the config is read from
 * Java system properties.
 */
package com.valrera.android.xsbusi.service;

public class InitConfigService {

    /**
     * The ad mediation choice, xsbusi.mediation: 1 is MSDK (GroMore), anything else TopOn; unset, 0.
     */
    public int getMediation() {
        return Integer.getInteger("xsbusi.mediation", 0);
    }
}
