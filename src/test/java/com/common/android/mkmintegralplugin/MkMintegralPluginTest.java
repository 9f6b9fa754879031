/*
 * Exercises MkMintegralPlugin for banners, interstitials and rewarded ads, along with how
 * MBridgeSDKManager and the banner react to the main activity's lifecycle. Each test builds
 * plugins through plugin(), which first makes the test's own activity the main one, sets an ad
 * unit config and points every plugin at one PluginEvents listener. Events from all plugins in a
 * test therefore land in one ordered list. Loads finish on the main looper after SDK init, so
 * tests loop until an expected event name or count appears before asserting.
 */
package com.common.android.mkmintegralplugin;

import static com.common.android.PluginEvents.adUnit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.common.android.Loopers;
import com.common.android.PluginEvents;
import com.common.android.mkvungleplugin.MkVungleSdkInitializerTest.Recorder;
import com.common.android.utils.CustomActivityManager;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBRewardVideoHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MkMintegralPluginTest {
    private final PluginEvents listener = new PluginEvents();
    /**
     * This activity is set up once per test object, and plugin() makes it the main activity again
     * on each call, so every plugin built in a test sees it.
     */
    private final ActivityController<Activity> main = Robolectric.buildActivity(Activity.class).setup();

    private MkMintegralPlugin plugin(String appId, String adUnit, boolean reward) {
        CustomActivityManager.getInstance().setMainActivity(main.get());
        MkMintegralPlugin plugin = new MkMintegralPlugin();
        plugin.setAdUnitConfig(adUnit(appId, "slot", adUnit, reward));
        plugin.setMkAdPluginListener(listener);
        return plugin;
    }

    @Test
    public void bannerLoadsAfterSdkInitAndGivesItsView() throws Exception {
        MkMintegralPlugin plugin = plugin("appId-appKey", "banner-unit", false);
        plugin.requestBannerAd();
        // A banner reports beforeLoad and then loaded, so two events mean the load is done.
        Loopers.runMainUntil(() -> listener.events.size() == 2);

        assertEquals(List.of("beforeLoad", "loaded"), listener.events);
        assertTrue(plugin.getAdView() instanceof MBBannerView);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletBannerIs728x90Dp() throws Exception {
        MkMintegralPlugin plugin = plugin("appId-appKey", "banner-unit", false);
        plugin.requestBannerAd();
        Loopers.runMainUntil(() -> listener.has("loaded"));

        float density = main.get().getResources().getDisplayMetrics().density;
        // Layout sizes are in pixels, dp times density cut to int; at density 1.5, for example,
        // the width would be (int) (728 * 1.5) = 1092.
        assertEquals((int) (728 * density), plugin.getAdView().getLayoutParams().width);
        assertEquals((int) (90 * density), plugin.getAdView().getLayoutParams().height);
    }

    @Test
    public void emptyAdUnitFailsAndEmptyAppIdThrows() throws Exception {
        plugin("appId-appKey", "", false).requestBannerAd();
        Loopers.runMainUntil(() -> listener.has("failed"));
        // An empty unit still reports beforeLoad before it fails, whereas an empty app id throws.
        assertEquals(List.of("beforeLoad", "failed empty unit id"), listener.events);

        // The exception comes straight out of requestBannerAd on the calling thread, so
        // assertThrows catches it without any looper run.
        RuntimeException e = assertThrows(RuntimeException.class, () -> plugin("", "banner-unit", false).requestBannerAd());
        assertEquals("Mintegral SDK needs app id and app key to initialize", e.getMessage());
    }

    @Test
    public void interstitialShowsOnlyWhenReadyAndClosesCompleted() throws Exception {
        MkMintegralPlugin plugin = plugin("appId-appKey", "interstitial-unit", false);
        // Nothing is loaded yet, so show returns false instead of opening.
        assertFalse(plugin.showInterstitialOrRewardAd());
        plugin.requestFullScreenAd();
        Loopers.runMainUntil(() -> listener.has("loaded"));

        assertTrue(plugin.showInterstitialOrRewardAd());
        // Playing to the end closes the interstitial as COMPLETED.
        Loopers.playToEnd();
        assertEquals(List.of("beforeLoad", "loaded", "opened", "closed COMPLETED"), listener.events);
    }

    @Test
    public void rewardedClosesCompletedOnACompleteViewElseSkipped() throws Exception {
        MkMintegralPlugin plugin = plugin("appId-appKey", "rewarded-unit", true);
        plugin.requestFullScreenAd();
        Loopers.runMainUntil(() -> listener.has("loaded"));
        assertTrue(plugin.showInterstitialOrRewardAd());
        Loopers.playToEnd();

        plugin.requestFullScreenAd();
        // Six events mean the second load has reported loaded after the four events of the first
        // round.
        Loopers.runMainUntil(() -> listener.events.size() == 6);
        assertTrue(plugin.showInterstitialOrRewardAd());
        Loopers.idleMain();
        // Closing early makes the rewarded close SKIPPED, where a full view gave COMPLETED.
        MBRewardVideoHandler.closeEarly();

        assertEquals(List.of("beforeLoad", "loaded", "opened", "closed COMPLETED",
                "beforeLoad", "loaded", "opened", "closed SKIPPED"), listener.events);
    }

    @Test
    public void mainActivityLifecycleReachesTheBannerAndReleasesTheRewardedHandler() throws Exception {
        MkMintegralPlugin banner = plugin("appId-appKey", "banner-unit", false);
        banner.requestBannerAd();
        MkMintegralPlugin rewarded = plugin("appId-appKey", "lifecycle-rewarded-unit", true);
        rewarded.requestFullScreenAd();
        MkMintegralPlugin interstitial = plugin("appId-appKey", "lifecycle-interstitial-unit", false);
        interstitial.requestFullScreenAd();
        // All three plugins share the listener, so three loaded events mean every load is done.
        Loopers.runMainUntil(() -> listener.events.stream().filter("loaded"::equals).count() == 3);
        MBBannerView view = (MBBannerView) banner.getAdView();
        // For the same activity and unit, createRewardVideoHandler returns the same handler while
        // the main activity lives; the asserts below track that identity.
        MBRewardVideoHandler handler = MBridgeSDKManager.getInstance().createRewardVideoHandler(main.get(), "slot", "lifecycle-rewarded-unit");

        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        other.pause();
        // Pausing an activity that is not the main one leaves the banner running; only the main
        // activity's pause and resume reach it.
        assertFalse(view.isPaused());
        main.pause();
        assertTrue(view.isPaused());
        main.resume();
        assertFalse(view.isPaused());

        other.pause().stop().destroy();
        // Destroying the other activity releases nothing: the banner stays alive and the handler
        // is still the same one.
        assertFalse(view.isReleased());
        assertSame(handler, MBridgeSDKManager.getInstance().createRewardVideoHandler(main.get(), "slot", "lifecycle-rewarded-unit"));
        main.pause().stop().destroy();
        assertTrue(view.isReleased());
        // Destroying the main activity releases the banner and drops the handler, so the next call
        // makes a new one.
        assertNotSame(handler, MBridgeSDKManager.getInstance().createRewardVideoHandler(main.get(), "slot", "lifecycle-rewarded-unit"));

        // The next main activity gets a new banner view and new handlers, which answer their loads.
        Activity next = PluginEvents.startMainActivity();
        banner.requestBannerAd();
        rewarded.requestFullScreenAd();
        interstitial.requestFullScreenAd();
        // Requests made after the new main activity starts are answered, bringing loaded to six,
        // and the banner is rebuilt on the new activity.
        Loopers.runMainUntil(() -> listener.events.stream().filter("loaded"::equals).count() == 6);
        assertSame(next, banner.getAdView().getContext());
    }

    @Test
    public void failedSdkInitRunsAgainOnTheNextCall() throws Exception {
        // Clearing sdkInited makes this initializer run init itself instead of reporting an
        // earlier success.
        MkMintegralSdkInitializer.sdkInited = false;
        MkMintegralSdkInitializer initializer = new MkMintegralSdkInitializer();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        initializer.init(main.get(), "appId", "", first);
        Loopers.runMainUntil(() -> !first.events.isEmpty());
        initializer.init(main.get(), "appId", "", second);
        Loopers.runMainUntil(() -> !second.events.isEmpty());
        // The empty key makes the first init fail. The second call must run init again, and its
        // own listener gets the error rather than waiting on or inheriting the first attempt.
        assertEquals(List.of("error app id and app key are needed"), second.events);
    }
}
