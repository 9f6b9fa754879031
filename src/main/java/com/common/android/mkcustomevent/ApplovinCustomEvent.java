/*
 * Google Mobile Ads calls loadRewardedAd with the request's configuration and load callback; the
 * adapter passes both unchanged to a loader and keeps nothing itself, so requests share no state
 * here.
 */
package com.common.android.mkcustomevent;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

/**
 * The custom event adapter that Google Mobile Ads loads: each rewarded request goes to a new
 * ApplovinRewardedCustomEventLoader.
 */
public class ApplovinCustomEvent extends Adapter {
    @Override
    public void loadRewardedAd(@NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                               @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        // The loader is started at once and not stored, so nothing here can reach it afterwards.
        new ApplovinRewardedCustomEventLoader(mediationRewardedAdConfiguration, mediationAdLoadCallback).loadAd();
    }
}
