package com.valrera.android.sdk.mediation;

/**
 * An interstitial ad placement of one mediation stack.
 */
public interface IAdInterService {
}
