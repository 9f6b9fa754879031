// Stand-in for the Vungle SDK, which can't be reached here: what a rewarded ad reports.
package com.vungle.ads;

public interface RewardedAdListener extends BaseAdListener {
    void onAdRewarded(BaseAd baseAd);
}
