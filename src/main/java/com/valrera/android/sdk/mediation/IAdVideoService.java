package com.valrera.android.sdk.mediation;

/**
 * A video ad placement (reward or full screen) of one mediation stack.
 */
public interface IAdVideoService {
}
