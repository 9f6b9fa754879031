// Stand-in for the Vungle SDK, which can't be reached here: a rewarded ad (see FullscreenAd), rewarded when played to its end.
package com.vungle.ads;

import android.content.Context;

public class RewardedAd extends FullscreenAd {
    public RewardedAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId);
    }

    /**
     * The user closes the ad on screen before its end: it ends with no reward.
     */
    public static void closeEarly() {
        if (showing != null) {
            showing.end(false);
        }
    }

    @Override
    void onWatched() {
        ((RewardedAdListener) adListener).onAdRewarded(this);
    }
}
