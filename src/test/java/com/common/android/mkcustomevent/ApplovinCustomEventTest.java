/*
 * Drives the rewarded ad of ApplovinCustomEvent through the mediation callbacks of Google Mobile
 * Ads and checks the order of what it reports. GoogleMobileAds serves as both the load callback
 * and the ad callback. onSuccess keeps the ad and returns itself, so later show events land in the
 * same events list. load passes the ad unit as the "parameter" server value and, for a non-empty
 * unit, runs the main looper until the ad is set. Tests then show the ad and compare the recorded
 * sequence, including failures that carry ApplovinCustomEventError codes.
 */
package com.common.android.mkcustomevent;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.common.android.Loopers;
import com.common.android.PluginEvents;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplovinCustomEventTest {
    private Activity mainActivity;
    /**
     * JUnit builds a new test object for each test, so each test starts with its own empty event
     * list.
     */
    private final GoogleMobileAds gma = new GoogleMobileAds();

    /** What Google Mobile Ads receives from the custom event. */
    public static class GoogleMobileAds implements MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>, MediationRewardedAdCallback {
        final List<String> events = new ArrayList<>();
        public MediationRewardedAd ad;

        /** Where each callback goes; the example also prints it. */
        protected void record(String event) {
            events.add(event);
        }

        @Override
        public MediationRewardedAdCallback onSuccess(MediationRewardedAd mediationAd) {
            // Keeping the ad lets tests call showAd, and load waits until this field is set.
            ad = mediationAd;
            record("loaded");
            // Returning this sends every later show callback to the same recorder.
            return this;
        }

        @Override
        public void onFailure(AdError adError) {
            record("failure " + adError.getCode());
        }

        @Override
        public void onAdOpened() {
            record("opened");
        }

        @Override
        public void onAdClosed() {
            record("closed");
        }

        @Override
        public void onAdFailedToShow(AdError adError) {
            record("failedToShow " + adError.getCode());
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            record("reward " + rewardItem.getAmount());
        }

        @Override
        public void reportAdClicked() {
            record("clicked");
        }
    }

    @Before
    public void startMainActivity() {
        mainActivity = PluginEvents.startMainActivity();
    }

    private void load(String adUnit) throws Exception {
        Bundle serverParameters = new Bundle();
        serverParameters.putString("parameter", adUnit);
        new ApplovinCustomEvent().loadRewardedAd(new MediationRewardedAdConfiguration(serverParameters), gma);
        // An empty unit fails at once inside loadRewardedAd, so there is no wait for an ad that
        // never arrives.
        if (!adUnit.isEmpty()) Loopers.runMainUntil(() -> gma.ad != null);
    }

    @Test
    public void rewardedAdLoadsAndRewardsAFullView() throws Exception {
        load("max-rewarded-unit");
        gma.ad.showAd(mainActivity);
        Loopers.playToEnd();

        // A view played to the end gives one reward of amount 1 between opened and closed.
        assertEquals(List.of("loaded", "opened", "reward 1", "closed"), gma.events);
    }

    @Test
    public void earlyCloseGivesNoReward() throws Exception {
        load("max-rewarded-unit");
        gma.ad.showAd(mainActivity);
        Loopers.idleMain();
        // Closing before the end leaves out the reward, so only opened and closed follow the load.
        MaxRewardedAd.closeEarly();

        assertEquals(List.of("loaded", "opened", "closed"), gma.events);
    }

    @Test
    public void emptyParameterFailsAtOnceAndNoActivityFailsToShow() throws Exception {
        load("");
        assertEquals(List.of("failure " + ApplovinCustomEventError.ERROR_NO_AD_UNIT_ID), gma.events);

        load("max-rewarded-unit");
        // Showing from the application context instead of an activity fails with
        // ERROR_NO_ACTIVITY_CONTEXT. The earlier failure stays first in the list because events is
        // never cleared.
        gma.ad.showAd(mainActivity.getApplicationContext());
        assertEquals(List.of("failure " + ApplovinCustomEventError.ERROR_NO_AD_UNIT_ID, "loaded", "failedToShow " + ApplovinCustomEventError.ERROR_NO_ACTIVITY_CONTEXT), gma.events);
    }
}
