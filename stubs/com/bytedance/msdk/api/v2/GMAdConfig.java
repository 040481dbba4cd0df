/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had here.
 * GMMediationAdSdk.initialize records the app id; a load answers on the main thread, loaded after
 * initialize and failed before it; a splash shows a plain placeholder. No network, no timers.
 */
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    private final String appId;
    private final String appName;

    private GMAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public static class Builder {
        private String appId;
        private String appName;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig(this);
        }
    }
}
