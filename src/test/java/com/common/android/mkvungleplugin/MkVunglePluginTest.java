/*
 * Tests the banner and full-screen flows of MkVunglePlugin against one PluginEvents listener, with
 * a fresh main activity started before each test. plugin() builds a plugin whose ad unit config
 * has no slot. Requests go through SDK init before loading, so tests loop on the main looper until
 * an event appears. Banner sizes are checked in pixels through px(), and a rewarded close counts
 * as COMPLETED only after a reward.
 */
package com.common.android.mkvungleplugin;

import static com.common.android.PluginEvents.adUnit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.common.android.Loopers;
import com.common.android.PluginEvents;
import com.common.android.utils.CustomActivityManager;
import com.vungle.ads.RewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MkVunglePluginTest {
    private final PluginEvents listener = new PluginEvents();
    private Activity mainActivity;

    @Before
    public void startMainActivity() {
        mainActivity = PluginEvents.startMainActivity();
    }

    private MkVunglePlugin plugin(String appId, String adUnit, boolean reward) {
        MkVunglePlugin plugin = new MkVunglePlugin();
        // The slot is null; only the app id, ad unit and reward flag matter to these tests.
        plugin.setAdUnitConfig(adUnit(appId, null, adUnit, reward));
        plugin.setMkAdPluginListener(listener);
        return plugin;
    }

    private int px(int dp) {
        // Converts dp to the pixel size the layout params hold; at density 2, px(320) gives 640.
        return (int) (dp * mainActivity.getResources().getDisplayMetrics().density);
    }

    @Test
    public void bannerLoadsAfterSdkInitAndGivesItsView() throws Exception {
        MkVunglePlugin plugin = plugin("vungle-app", "banner-unit", false);
        plugin.requestBannerAd();
        Loopers.runMainUntil(() -> !listener.events.isEmpty());

        // A banner reports only loaded, with none of the beforeLoad that the full-screen ads give.
        assertEquals(List.of("loaded"), listener.events);
        assertEquals(px(320), plugin.getAdView().getLayoutParams().width);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletBannerIsLeaderboard() throws Exception {
        MkVunglePlugin plugin = plugin("vungle-app", "banner-unit", false);
        plugin.requestBannerAd();
        Loopers.runMainUntil(() -> listener.has("loaded"));

        // sw600dp counts as a tablet, so the banner takes the 728dp leaderboard width instead of
        // 320dp.
        assertEquals(px(728), plugin.getAdView().getLayoutParams().width);
    }

    @Test
    public void emptyAdUnitFailsWithTheSdkMessage() throws Exception {
        plugin("vungle-app", "", false).requestBannerAd();
        Loopers.runMainUntil(() -> !listener.events.isEmpty());

        // The failure carries the SDK's own message for an empty placement.
        assertEquals(List.of("failed empty placement id"), listener.events);
    }

    @Test
    public void interstitialLoadsShowsAndClosesCompleted() throws Exception {
        MkVunglePlugin plugin = plugin("vungle-app", "interstitial-unit", false);
        plugin.requestFullScreenAd();
        Loopers.runMainUntil(() -> listener.has("loaded"));

        assertTrue(plugin.showInterstitialOrRewardAd());
        Loopers.playToEnd();
        assertEquals(List.of("beforeLoad", "loaded", "opened", "closed COMPLETED"), listener.events);
    }

    @Test
    public void rewardedIsCompletedOnlyWhenRewarded() throws Exception {
        MkVunglePlugin plugin = plugin("vungle-app", "rewarded-unit", true);
        plugin.requestFullScreenAd();
        Loopers.runMainUntil(() -> listener.has("loaded"));
        assertTrue(plugin.showInterstitialOrRewardAd());
        Loopers.playToEnd();

        plugin.requestFullScreenAd();
        // Six events mean the second round's beforeLoad and loaded have followed the first four.
        Loopers.runMainUntil(() -> listener.events.size() == 6);
        assertTrue(plugin.showInterstitialOrRewardAd());
        Loopers.idleMain();
        // Closing before a reward is earned makes the close SKIPPED.
        RewardedAd.closeEarly();

        assertEquals(List.of("beforeLoad", "loaded", "opened", "closed COMPLETED",
                "beforeLoad", "loaded", "opened", "closed SKIPPED"), listener.events);
    }

    @Test
    public void emptyAppIdThrowsAndNoLoadOrMainActivityShowsNothing() {
        // An empty app id throws from requestBannerAd itself, before any looper runs.
        RuntimeException e = assertThrows(RuntimeException.class, () -> plugin("", "banner-unit", false).requestBannerAd());
        assertEquals("Vungle SDK needs app id and app key to initialize", e.getMessage());

        // This unit was never loaded, so show returns false.
        assertFalse(plugin("vungle-app", "interstitial-unit", false).showInterstitialOrRewardAd());

        CustomActivityManager.getInstance().setMainActivity(null);
        // With no main activity set, show also returns false.
        assertFalse(plugin("vungle-app", "rewarded-unit", true).showInterstitialOrRewardAd());
    }
}
