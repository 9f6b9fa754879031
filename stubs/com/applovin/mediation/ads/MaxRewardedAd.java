// Stand-in for AppLovin MAX, which can't be reached here: a rewarded ad, one an ad unit (see
// MaxFullscreenAd); played to its end it rewards 1.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxFullscreenAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return instances.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    /**
     * The user closes the ad on screen before its end: it is hidden with no reward.
     */
    public static void closeEarly() {
        if (showing != null) {
            showing.end(false);
        }
    }

    @Override
    void onWatched() {
        ((MaxRewardedAdListener) listener).onUserRewarded(this, new MaxReward(1));
    }
}
