/*
 * Runs the host side end to end under Robolectric: a main activity is set, Vungle and Mintegral
 * load and show each ad kind, three APS loaders run, AppLovin MAX is initialised, a rewarded ad
 * goes through the custom event into a Google Mobile Ads callback, and the advertising id is
 * fetched. Each step waits by idling the main looper until its answer arrives, and every callback
 * is printed.
 */
package com.common.android.example;

import static com.common.android.PluginEvents.adUnit;

import android.app.Activity;
import android.os.Bundle;

import com.common.android.Loopers;
import com.common.android.PluginEvents;
import com.common.android.analyticscenter.utils.AndriodUUIDHelper;
import com.common.android.base.MkAdBasePlugin;
import com.common.android.base.adunit.AdUnitConfig;
import com.common.android.mkamazonplugin.AmzApsBannerLoader;
import com.common.android.mkamazonplugin.AmzApsInterstitialLoader;
import com.common.android.mkamazonplugin.AmzApsVideoLoader;
import com.common.android.mkapplovinadapter.MkAppLovinMediationSDKInitUtil;
import com.common.android.mkcustomevent.ApplovinCustomEvent;
import com.common.android.mkcustomevent.ApplovinCustomEventTest.GoogleMobileAds;
import com.common.android.mkmintegralplugin.MkMintegralPlugin;
import com.common.android.mkvungleplugin.MkVunglePlugin;
import com.common.android.utils.CustomActivityManager;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The host app's part, with example ids: every plugin loads and shows its ads, and each callback
 * that the library sends is printed. Run: mvn -B -ntp -q test -Dtest=ExampleApp
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {
    @Test
    public void runEveryPlugin() throws Exception {
        // Android log output, TLog's included, is echoed to standard output next to the printed
        // callbacks.
        ShadowLog.stream = System.out;
        Activity mainActivity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomActivityManager.getInstance().setMainActivity(mainActivity);

        for (boolean banner : new boolean[]{true, false}) {
            // Banners have no rewarded form, so the loops give three kinds (banner, interstitial,
            // rewarded); with two networks that makes six runs.
            for (boolean reward : banner ? new boolean[]{false} : new boolean[]{false, true}) {
                String kind = banner ? "banner" : reward ? "rewarded" : "interstitial";
                run("Vungle " + kind, new MkVunglePlugin(), adUnit("vungle-app", null, "vungle-" + kind, reward), banner);
                run("Mintegral " + kind, new MkMintegralPlugin(), adUnit("appId-appKey", "slot-" + kind, "mintegral-" + kind, reward), banner);
            }
        }

        new AmzApsBannerLoader("aps-banner-slot").onAmzApsLoadAd((key, result) -> say("APS banner", key + " " + result));
        new AmzApsInterstitialLoader("aps-interstitial-slot").onAmzApsLoadAd((key, result) -> say("APS interstitial", key + " " + result));
        new AmzApsVideoLoader("aps-video-slot").onAmzApsLoadAd((key, result) -> say("APS video", key + " " + result));
        // Idles the main looper once, so anything the APS loads posted there runs before the next
        // step.
        Loopers.idleMain();

        MkAppLovinMediationSDKInitUtil maxInit = new MkAppLovinMediationSDKInitUtil();
        maxInit.initSDK();
        // Waits for status 2, the initialised value, before the custom event is tried.
        Loopers.runMainUntil(() -> maxInit.getSDKInitializerStatus() == 2);
        say("AppLovin MAX init", "status " + maxInit.getSDKInitializerStatus());

        // Anonymous subclass, so each event the Google Mobile Ads callback records is also
        // printed.
        GoogleMobileAds gma = new GoogleMobileAds() {
            @Override
            protected void record(String event) {
                super.record(event);
                say("AppLovin custom event -> Google Mobile Ads", event);
            }
        };
        Bundle serverParameters = new Bundle();
        // The key is the one that createCustomEventNoAdIdError names as missing.
        serverParameters.putString("parameter", "max-rewarded-unit");
        new ApplovinCustomEvent().loadRewardedAd(new MediationRewardedAdConfiguration(serverParameters), gma);
        // Waits until the callback holds the loaded ad, then shows it and lets a minute pass so it
        // plays to its end.
        Loopers.runMainUntil(() -> gma.ad != null);
        gma.ad.showAd(mainActivity);
        Loopers.playToEnd();

        AndriodUUIDHelper.setListener(gaid -> say("Advertising id", "listener got " + gaid));
        AndriodUUIDHelper.initGPAdverstingId(RuntimeEnvironment.getApplication());
        // The listener prints the id when it arrives; the wait ends once the helper reports the
        // fetch finished.
        Loopers.runMainUntil(AndriodUUIDHelper::isGotGAIDFinished);
        say("Advertising id", "getUUID() " + AndriodUUIDHelper.getUUID());
    }

    private static void say(String who, String what) {
        // The ">> " prefix keeps printed callbacks apart from log lines on the same stream.
        System.out.println(">> " + who + ": " + what);
    }

    /** Requests the ad, lets the main looper run until it answers, then shows it to its end. */
    private static void run(String name, MkAdBasePlugin plugin, AdUnitConfig config, boolean banner) throws Exception {
        PluginEvents listener = new PluginEvents() {
            @Override
            protected void record(String event) {
                super.record(event);
                say(name, event);
            }
        };
        plugin.setAdUnitConfig(config);
        plugin.setMkAdPluginListener(listener);
        if (banner) {
            plugin.requestBannerAd();
        } else {
            plugin.requestFullScreenAd();
        }
        // Ends on a load or a load failure, since has matches "failed <message>" by prefix.
        Loopers.runMainUntil(() -> listener.has("loaded") || listener.has("failed"));
        if (banner) {
            say(name, "view " + plugin.getAdView().getClass().getSimpleName());
        } else {
            // Prints whether a ready ad was found to show, then advances the looper a minute so
            // the close callback can arrive.
            say(name, "shown " + plugin.showInterstitialOrRewardAd());
            Loopers.playToEnd();
        }
    }
}
