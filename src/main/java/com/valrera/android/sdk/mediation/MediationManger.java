/*
 * Routes splash, reward, full-screen and interstitial ads to one of two mediation SDKs: GM
 * (com.bytedance.msdk) or TopOn (com.anythink). The choice is read once from InitConfigService and
 * cached. initMediation starts both SDKs. After that, showSplashAd, adPreLoad and the four getters
 * each branch on getMediationSupport, so a caller gets one network's behaviour for the rest of the
 * process. Splash callbacks from either SDK are funnelled into a single ATSplashAdListener, and
 * the GM branch passes null where TopOn would pass ad info.
 */
package com.valrera.android.sdk.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.valrera.android.sdk.mediation.msdk.GMADFullManager;
import com.valrera.android.sdk.mediation.msdk.GMADInterstitialManager;
import com.valrera.android.sdk.mediation.msdk.GMADRewardManager;
import com.valrera.android.sdk.mediation.msdk.GMADRewardManager2;
import com.valrera.android.sdk.mediation.msdk.GMAdID;
import com.valrera.android.sdk.mediation.topon.ATADFullManager;
import com.valrera.android.sdk.mediation.topon.ATADInterstitialManager;
import com.valrera.android.sdk.mediation.topon.ATADRewardManager;
import com.valrera.android.sdk.mediation.topon.ATADRewardManager2;
import com.valrera.android.sdk.mediation.topon.ATAdID;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.sdk.utils.UtilsHelper;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.service.InitConfigService;

public class MediationManger {
    /**
     * Starts at -1, which means the config has not been read yet. Only the value 1 selects GM;
     * every other value, including 0, sends callers down the TopOn branches.
     */
    private static int MEDIA_SUPPORT = -1;//1:支持MSDK 其他:支持topon

    private static final int MEDIATION_SUPPORT_TOPON = 0;
    private static final int MEDIATION_SUPPORT_MSDK = 1;

    /**
     * Reads the choice from InitConfigService on the first call and returns the cached value
     * afterwards, so a later config change has no effect. If the service itself returns -1, the
     * cache stays unset and the service is queried again on every call.
     */
    public static int getMediationSupport() {
        if (MEDIA_SUPPORT == -1) {
            MEDIA_SUPPORT = ServiceManager.getService(InitConfigService.class).getMediation();
        }
        return MEDIA_SUPPORT;
    }

    /**
     * Initialises both SDKs whatever getMediationSupport later picks; call it before the ad
     * methods below. GM receives the application context, while ATSDK receives the context as
     * passed.
     */
    public static void initMediation(Context context) {
        GMMediationAdSdk.initialize(context.getApplicationContext(), new GMAdConfig.Builder().
                setAppId(GMAdID.ADKEY).
                setAppName(UtilsHelper.getAppName(context)).build());
        ATSDK.init(context, ATAdID.APPID, ATAdID.APP_SECRET);
    }

    public static void showSplashAd(Activity activity, ViewGroup container, ATSplashAdListener listener) {
        if (getMediationSupport() == MEDIATION_SUPPORT_MSDK) {
            GMSplashAd splashAd = new GMSplashAd(activity, GMAdID.SPLASH);
            GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder().setImageAdSize(1080, 1920)
                    .setSplashPreLoad(true)
                    .setMuted(false)
                    .setTimeOut(5000)
                    .setSplashButtonType(1)
                    .setDownloadType(1)
                    .build();
            // Adapts GM callbacks to the TopOn listener shape. GM has no ATAdInfo, so null is
            // passed, and both a skip and a normal dismiss arrive as onAdDismiss.
            splashAd.setAdSplashListener(new GMSplashAdListener() {
                @Override
                public void onAdClicked() {
                    listener.onAdClick(null);
                }

                @Override
                public void onAdShow() {
                    listener.onAdShow(null);
                    UnityNative.OnEvent("GMSPLASH_SHOW");
                }

                @Override
                public void onAdShowFail(AdError adError) {
                    listener.onNoAdError(null);
                }

                @Override
                public void onAdSkip() {
                    listener.onAdDismiss(null, null);
                }

                @Override
                public void onAdDismiss() {
                    listener.onAdDismiss(null, null);
                }
            });
            UnityNative.OnEvent("GMSPLASH_LOAD_START");
            // On success the ad is shown straight into container. A load failure and a show
            // failure both reach the caller as onNoAdError(null), so the caller cannot tell them
            // apart.
            splashAd.loadAd(adSlot, new GMSplashAdLoadCallback() {
                @Override
                public void onSplashAdLoadFail(AdError adError) {
                    listener.onNoAdError(null);
                }

                @Override
                public void onSplashAdLoadSuccess() {
                    // Always reports no timeout, the flag value the TopOn branch needs before it
                    // forwards a load and shows the ad.
                    listener.onAdLoaded(false);
                    splashAd.showAd(container);
                    UnityNative.OnEvent("GMSPLASH_LOAD_OVER");
                }

                @Override
                public void onAdLoadTimeout() {
                    listener.onAdLoadTimeout();
                }
            });
        } else {
            // The listener is created inside the ATSplashAd constructor call, before atSplashAd is
            // assigned, so it cannot refer to that local variable. The holder's field is filled
            // right after construction and is read later, when onAdLoaded fires.
            ATSplashWrapper splashWrapper = new ATSplashWrapper();
            ATSplashAd atSplashAd = new ATSplashAd(activity, ATAdID.SPLASH_PLACEMENTID, new ATSplashAdListener() {
                @Override
                public void onAdLoaded(boolean isTimeout) {
                    // Only a load that did not time out is forwarded and shown. The load-over
                    // event is logged in both cases.
                    if (!isTimeout) {
                        listener.onAdLoaded(isTimeout);
                        splashWrapper.splashAd.show(activity, container);
                    }
                    UnityNative.OnEvent("ATSPLASH_LOAD_OVER");
                }

                @Override
                public void onAdLoadTimeout() {
                    listener.onAdLoadTimeout();
                }

                @Override
                public void onNoAdError(com.anythink.core.api.AdError adError) {
                    listener.onNoAdError(adError);
                }

                @Override
                public void onAdShow(ATAdInfo atAdInfo) {
                    listener.onAdShow(atAdInfo);
                    UnityNative.OnEvent("ATSPLASH_SHOW");
                }

                @Override
                public void onAdClick(ATAdInfo atAdInfo) {
                    listener.onAdClick(atAdInfo);
                }

                @Override
                public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                    // TopOn's extra info is dropped, so the caller gets the same null second
                    // argument from both networks.
                    listener.onAdDismiss(atAdInfo, null);
                }
            });
            splashWrapper.splashAd = atSplashAd;
            // A splash that TopOn already has ready is shown at once without a load, and in that
            // case listener.onAdLoaded is never called. Otherwise onAdLoaded above shows the ad
            // once loadAd completes.
            if (atSplashAd.isAdReady()) {
                atSplashAd.show(activity, container);
            } else {
                atSplashAd.loadAd();
            }
            UnityNative.OnEvent("ATSPLASH_LOAD_START");
        }
    }


    private static class ATSplashWrapper {
        public ATSplashAd splashAd;
    }

    /**
     * Warms the reward, second reward, full-screen and interstitial managers of the chosen network
     * so that later shows can find ads ready. The GM managers are given no activity; the TopOn
     * ones receive activity.
     */
    public static void adPreLoad(Activity activity) {
        if (getMediationSupport() == MEDIATION_SUPPORT_MSDK) {
            GMADRewardManager.getInstance().loadRewardAd(null, null, false);
            GMADFullManager.getInstance().loadRewardAd(null, null, false);
            GMADRewardManager2.getInstance().loadRewardAd(null, null, false);
            GMADInterstitialManager.getInstance().loadRewardAd(null, null, false);
        } else {
            ATADRewardManager.getInstance().loadRewardAd(activity, null);
            ATADFullManager.getInstance().loadRewardAd(activity, null);
            ATADRewardManager2.getInstance().loadRewardAd(activity, null);
            ATADInterstitialManager.getInstance().loadRewardAd(activity, null);
        }
    }


    /**
     * Each getter picks the same network's manager that adPreLoad warmed, and the pick stays fixed
     * because the choice is cached.
     */
    public static IAdVideoService getReward1Instance() {
        if (getMediationSupport() == MEDIATION_SUPPORT_MSDK) {
            return GMADRewardManager.getInstance();
        } else {
            return ATADRewardManager.getInstance();
        }
    }

    public static IAdVideoService getReward2Instance() {
        if (getMediationSupport() == MEDIATION_SUPPORT_MSDK) {
            return GMADRewardManager2.getInstance();
        } else {
            return ATADRewardManager2.getInstance();
        }
    }

    public static IAdInterService getInterInstance() {
        if (getMediationSupport() == MEDIATION_SUPPORT_MSDK) {
            return GMADInterstitialManager.getInstance();
        } else {
            return ATADInterstitialManager.getInstance();
        }
    }

    public static IAdVideoService getFullInstance() {
        if (getMediationSupport() == MEDIATION_SUPPORT_MSDK) {
            return GMADFullManager.getInstance();
        } else {
            return ATADFullManager.getInstance();
        }
    }
}
