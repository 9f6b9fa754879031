// Stand-in for Google Mobile Ads, which can't be had here: a loaded rewarded ad that it can show.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}
