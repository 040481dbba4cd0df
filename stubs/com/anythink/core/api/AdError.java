/*
 * Stand-in for the TopOn ad SDK (com.anythink), which can't be had here. ATSDK.init records the
 * app id; a load answers on the main thread, loaded after init and failed before it; a splash
 * shows a plain placeholder. No network, no timers.
 */
package com.anythink.core.api;

public class AdError {
    private final String desc;

    public AdError(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return desc;
    }
}
