/*
 * Robolectric tests for MediationManger, which chooses between the GMMediationAdSdk stack and the
 * ATSDK stack from the "xsbusi.mediation" system property, then routes init, splash, preload and
 * manager lookups to the chosen stack. Before each test, reflection resets MediationManger's
 * cached MEDIA_SUPPORT to -1 and sets both SDKs' static appId to null. choose repeats that reset
 * before setting the property, so an earlier choice cannot stick. The tests read SDK activity from
 * Log output by tag, and splash callbacks are collected in heard in the order they arrive.
 */
package com.valrera.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.valrera.android.sdk.mediation.MediationManger;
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
import com.valrera.android.sdk.utils.ChannelTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {
    /**
     * "1" selects the GMMediationAdSdk stack and "0" the ATSDK stack.
     */
    private static final String MSDK = "1";
    private static final String TOPON = "0";
    /**
     * JUnit creates a new test instance per test, so each test gets its own activity and its own
     * heard list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    @Before
    public void reset() {
        // With -1, the next getMediationSupport reads the property again, which
        // theChoiceIsReadOnce relies on.
        ReflectionHelpers.setStaticField(MediationManger.class, "MEDIA_SUPPORT", -1);
        // ATSDK.load reports loaded only when appId is non-null, so clearing it makes loads fail
        // until init runs again.
        ReflectionHelpers.setStaticField(ATSDK.class, "appId", null);
        ReflectionHelpers.setStaticField(GMMediationAdSdk.class, "appId", null);
        ShadowLog.clear();
    }

    @After
    public void clearSettings() {
        // Clears the chosen stack and any channel overrides so that later tests start from
        // defaults.
        System.clearProperty("xsbusi.mediation");
        ATAdID.hashMapFull.clear();
    }

    /**
     * The reset must come first; otherwise the cached choice would be used and the new property
     * ignored.
     */
    private void choose(String mediation) {
        reset();
        System.setProperty("xsbusi.mediation", mediation);
    }

    /**
     * Ends each message with a newline so whole sequences can be compared exactly. Returns "" when
     * nothing was logged under the tag.
     */
    private static String logs(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) all.append(item.msg).append('\n');
        return all.toString();
    }

    /**
     * Records each splash callback as a short word, in the order it arrives.
     */
    private final ATSplashAdListener listener = new ATSplashAdListener() {
        @Override
        public void onAdLoaded(boolean isTimeout) {
            heard.add("loaded " + isTimeout);
        }

        @Override
        public void onAdLoadTimeout() {
            heard.add("timeout");
        }

        @Override
        public void onNoAdError(AdError adError) {
            heard.add("no ad");
        }

        @Override
        public void onAdShow(ATAdInfo atAdInfo) {
            heard.add("show");
        }

        @Override
        public void onAdClick(ATAdInfo atAdInfo) {
            heard.add("click");
        }

        @Override
        public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo extraInfo) {
            heard.add("dismiss");
        }
    };

    @Test
    public void theChoiceIsReadOnce() {
        choose(MSDK);
        assertEquals(1, MediationManger.getMediationSupport());
        // Without a reset the cached 1 stays, whatever the property now says.
        System.setProperty("xsbusi.mediation", TOPON);
        assertEquals(1, MediationManger.getMediationSupport());
        // A value of 2 is reported as 2 and gets the ATSDK reward manager, the same as "0".
        choose("2");
        assertEquals(2, MediationManger.getMediationSupport());
        assertSame(ATADRewardManager.getInstance(), MediationManger.getReward1Instance());
    }

    @Test
    public void initMediationInitialisesBothSdks() {
        MediationManger.initMediation(activity);
        // init sets up both stacks when no choice has been made.
        assertTrue(logs("GMMediationAdSdk").contains("initialize " + GMAdID.ADKEY + " for 学数字"));
        assertTrue(logs("ATSDK").contains("init " + ATAdID.APPID));
    }

    @Test
    public void splashShowsAndDismissesOnEitherStack() {
        for (String mediation : new String[] {MSDK, TOPON}) {
            choose(mediation);
            MediationManger.initMediation(activity);
            FrameLayout container = new FrameLayout(activity);
            heard.clear();
            MediationManger.showSplashAd(activity, container, listener);
            // ATSDK.load answers through a posted runnable, so callbacks arrive only once the
            // looper runs.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("loaded false", "show"), heard);
            // Clicking the "AD" view must remove it and produce "dismiss" after "loaded false" and
            // "show".
            assertEquals("AD", ((TextView) container.getChildAt(0)).getText().toString());
            container.getChildAt(0).performClick();
            assertEquals(0, container.getChildCount());
            assertEquals(Arrays.asList("loaded false", "show", "dismiss"), heard);
            // Both stacks log their load start, load end and show events under XSBusiSdk, each
            // with its own prefix.
            String prefix = mediation.equals(MSDK) ? "GMSPLASH_" : "ATSPLASH_";
            String events = logs("XSBusiSdk");
            for (String event : new String[] {"LOAD_START", "LOAD_OVER", "SHOW"}) {
                assertTrue(events, events.contains("event " + prefix + event));
            }
        }
    }

    @Test
    public void splashBeforeInitReportsNoAd() {
        for (String mediation : new String[] {MSDK, TOPON}) {
            choose(mediation);
            FrameLayout container = new FrameLayout(activity);
            heard.clear();
            MediationManger.showSplashAd(activity, container, listener);
            shadowOf(Looper.getMainLooper()).idle();
            // Before init, appId is null, so the load fails: only "no ad" arrives and nothing is
            // added to the container.
            assertEquals(Arrays.asList("no ad"), heard);
            assertEquals(0, container.getChildCount());
        }
    }

    @Test
    public void preloadLoadsTheActiveStacksPlacements() {
        choose(MSDK);
        MediationManger.adPreLoad(activity);
        // Preload loads the reward, full, second reward and interstitial placements in that order,
        // on the chosen stack only.
        assertEquals("load " + GMAdID.getRewardAdId() + "\nload " + GMAdID.getFullAdId() + "\nload "
                + GMAdID.getReward2AdId() + "\nload " + GMAdID.getInterAdId() + "\n", logs("GMMediationAdSdk"));
        assertEquals("", logs("ATSDK"));
        choose(TOPON);
        MediationManger.adPreLoad(activity);
        assertEquals("load " + ATAdID.getRewardAdId() + "\nload " + ATAdID.getAdID(ATAdID.FULL_VIDEO) + "\nload "
                + ATAdID.getReward2AdId() + "\nload " + ATAdID.getInterAdId() + "\n", logs("ATSDK"));
        assertEquals("", logs("GMMediationAdSdk"));
    }

    @Test
    public void factoriesReturnTheActiveStacksManagers() {
        choose(MSDK);
        assertSame(GMADRewardManager.getInstance(), MediationManger.getReward1Instance());
        assertSame(GMADRewardManager2.getInstance(), MediationManger.getReward2Instance());
        assertSame(GMADFullManager.getInstance(), MediationManger.getFullInstance());
        assertSame(GMADInterstitialManager.getInstance(), MediationManger.getInterInstance());
        choose(TOPON);
        assertSame(ATADRewardManager.getInstance(), MediationManger.getReward1Instance());
        assertSame(ATADRewardManager2.getInstance(), MediationManger.getReward2Instance());
        assertSame(ATADFullManager.getInstance(), MediationManger.getFullInstance());
        assertSame(ATADInterstitialManager.getInstance(), MediationManger.getInterInstance());
    }

    @Test
    public void adIdsTakeTheChannelsOverride() {
        String full = ATAdID.getAdID(ATAdID.FULL_VIDEO);
        // An override under another channel is ignored; only the entry for the current channel
        // replaces the full-video id.
        ATAdID.hashMapFull.put("another channel", "x");
        assertEquals(full, ATAdID.getAdID(ATAdID.FULL_VIDEO));
        ATAdID.hashMapFull.put(ChannelTools.getChannel(), "channel full");
        assertEquals("channel full", ATAdID.getAdID(ATAdID.FULL_VIDEO));
        assertEquals(ATAdID.getRewardAdId(), ATAdID.getAdID(ATAdID.REWARD_VIDEO));
        // REWARD_VIDEO resolves to the reward id, and an unknown type gives null.
        assertNull(ATAdID.getAdID("unknown"));
    }
}
