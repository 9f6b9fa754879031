/*
 * Bridges a Google Mobile Ads mediation rewarded request to the AppLovin plugin it extends. loadAd
 * reads the "parameter" server value as the ad unit, builds a rewarded AdUnitConfig and starts a
 * full-screen request. The plugin reports back through the MkAdPluginListener methods on this same
 * object, and each one forwards the event to the mediation callbacks. A successful load hands this
 * object to the load callback and keeps the returned rewardedAdCallback, which the show, click,
 * open and close handlers then use.
 */
package com.common.android.mkcustomevent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.android.base.adunit.AdCloseType;
import com.common.android.base.adunit.AdUnitConfig;
import com.common.android.base.callback.MkAdPluginListener;
import com.common.android.mkapplovinadapter.MkAppLovinPlugin;
import com.common.android.utils.TLog;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;

public class ApplovinRewardedCustomEventLoader extends MkAppLovinPlugin implements MkAdPluginListener, MediationRewardedAd {
    private static final String TAG = "RewardedCustomEvent";

    /**
     * Source of the server parameters that loadAd reads the ad unit from.
     */
    @NonNull
    private final MediationRewardedAdConfiguration mediationRewardedAdConfiguration;

    /**
     * Told of failure when the parameter is empty or the plugin fails to load, and of success in
     * onAdPluginLoaded.
     */
    @NonNull
    private final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;

    /**
     * Null until onAdPluginLoaded stores the callback that onSuccess returns.
     */
    @Nullable
    private MediationRewardedAdCallback rewardedAdCallback;

    public ApplovinRewardedCustomEventLoader(@NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                                             @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        this.mediationRewardedAdConfiguration = mediationRewardedAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
    }

    public void loadAd() {
        Log.i(TAG, "Begin loading rewarded ad.");
        String serverParameter = mediationRewardedAdConfiguration.getServerParameters().getString("parameter");
        // Both null and "" fail the load here, before any plugin state is touched.
        if(TextUtils.isEmpty(serverParameter)){
            mediationAdLoadCallback.onFailure(ApplovinCustomEventError.createCustomEventNoAdIdError());
            return;
        }

        Log.d(TAG, "Received server parameter.");
        // The listener is registered before the request, so load results reach the methods below.
        setMkAdPluginListener(this);

        AdUnitConfig adUnitConfig = new AdUnitConfig();
        adUnitConfig.setAdUnit(serverParameter);
        adUnitConfig.setIsRewardAd(true);
        setAdUnitConfig(adUnitConfig);
        // Inherited request that uses the config set just above.
        requestFullScreenAd();
    }

    @Override
    public void showAd(@NonNull Context context) {
        // Showing needs an Activity, so an application context is reported as a show failure and
        // the plugin is not asked to show.
        if (!(context instanceof Activity)) {
            rewardedAdCallback.onAdFailedToShow(ApplovinCustomEventError.createCustomEventNoActivityContextError());
            Log.d(TAG, "The rewarded ad failed to show.");
            return;
        }

        showInterstitialOrRewardAd();
    }

    @Override
    public void onAdPluginLoaded() {
        // The mediation layer returns the callback for later events only from onSuccess, so it is
        // kept here.
        rewardedAdCallback = mediationAdLoadCallback.onSuccess(this);
    }

    @Override
    public void onAdPluginBeforeToLoad() {

    }

    @Override
    public void onAdPluginFailedToLoad(@NonNull String errorMsg) {
        mediationAdLoadCallback.onFailure(ApplovinCustomEventError.createCustomEventWithError(errorMsg));
        TLog.e(TAG," mediationAdLoadCallback.onFailure:", errorMsg);
    }

    @Override
    public void onAdPluginClicked() {
        rewardedAdCallback.reportAdClicked();
    }

    @Override
    public void onAdPluginOpened() {
        rewardedAdCallback.onAdOpened();
    }

    @Override
    public void onAdPluginOpenFailed(@NonNull String errorMsg) {
        rewardedAdCallback.onAdFailedToShow(ApplovinCustomEventError.createCustomEventWithError(errorMsg));
    }

    @Override
    public void onAdPluginClosed(@NonNull AdCloseType adCloseType, @NonNull String... additionalInfo) {
        // Only a COMPLETED close grants a reward; any other close type just reports the close.
        if(adCloseType == AdCloseType.COMPLETED) {
            // Fixed reward with amount 1 and type "rewardType", whatever the ad unit.
            RewardItem rewardItem = new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @NonNull
                @Override
                public String getType() {
                    return "rewardType";
                }
            };
            Log.d(TAG, "The user earned a reward.");
            rewardedAdCallback.onUserEarnedReward(rewardItem);
        }

        // Closed is sent after any reward, so the reward reaches the callback first.
        rewardedAdCallback.onAdClosed();
    }
}
