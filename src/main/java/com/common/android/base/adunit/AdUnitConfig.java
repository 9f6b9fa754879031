package com.common.android.base.adunit;

/**
 * What a plugin loads: the network's app id, the ad slot (placement), the ad unit and whether it is
 * a rewarded ad.
 */
public class AdUnitConfig {
    private String appId;
    /**
     * May be null; the example passes null for Vungle.
     */
    private String adSlot;
    private String adUnit;
    private boolean isRewardAd;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAdSlot() {
        return adSlot;
    }

    public void setAdSlot(String adSlot) {
        this.adSlot = adSlot;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public boolean isRewardAd() {
        return isRewardAd;
    }

    /**
     * Picks the rewarded or the interstitial path; banners load the same either way.
     */
    public void setIsRewardAd(boolean isRewardAd) {
        this.isRewardAd = isRewardAd;
    }
}
