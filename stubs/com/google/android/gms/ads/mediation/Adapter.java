// Stand-in for Google Mobile Ads, which can't be had here: the class that a custom event extends; it
// calls loadRewardedAd for each rewarded request.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public abstract class Adapter {
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                               MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        callback.onFailure(new AdError(7, getClass().getSimpleName() + " does not support rewarded ads.", "com.google.android.gms.ads"));
    }
}
