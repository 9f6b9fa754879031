package com.common.android.base;

import android.view.View;

import com.common.android.base.adunit.AdCloseType;
import com.common.android.base.adunit.AdUnitConfig;
import com.common.android.base.callback.MkAdPluginListener;
import com.common.android.base.callback.SDKInitializeListener;

/**
 * One ad network's plugin: it loads and shows the ad unit of its AdUnitConfig and reports to its
 * MkAdPluginListener through the process… callbacks.
 */
public abstract class MkAdBasePlugin {
    /**
     * Starts empty, so every getter returns null until setAdUnitConfig; setting null makes them
     * throw.
     */
    private AdUnitConfig adUnitConfig = new AdUnitConfig();
    /**
     * May stay null: every process… method checks it and then drops the event.
     */
    private MkAdPluginListener mkAdPluginListener;
    /**
     * Set while a rewarded ad plays until its reward comes, so that its close reads SKIPPED.
     */
    protected boolean bSkippedRewardedVideo;

    public void setAdUnitConfig(AdUnitConfig adUnitConfig) {
        this.adUnitConfig = adUnitConfig;
    }

    public void setMkAdPluginListener(MkAdPluginListener mkAdPluginListener) {
        this.mkAdPluginListener = mkAdPluginListener;
    }

    protected String getAppId() {
        return adUnitConfig.getAppId();
    }

    protected String getAdSlot() {
        return adUnitConfig.getAdSlot();
    }

    protected String getAdUnitId() {
        return adUnitConfig.getAdUnit();
    }

    protected boolean isRewardAd() {
        return adUnitConfig.isRewardAd();
    }

    /**
     * Loads the banner once the SDK is initialized; an init error fails the load.
     */
    protected SDKInitializeListener processBannerRequestAfterSDKInitialized() {
        return new AfterSDKInitialized(this::loadBanner);
    }

    /**
     * Loads the interstitial or rewarded ad once the SDK is initialized; an init error fails the
     * load.
     */
    protected SDKInitializeListener processFullScreenAdRequestAfterSDKInitialized() {
        return new AfterSDKInitialized(this::loadInterstitialOrReward);
    }

    /**
     * Turns init into load: success runs the load, an error becomes a load failure, and the
     * progress notice is ignored.
     */
    private class AfterSDKInitialized implements SDKInitializeListener {
        private final Runnable load;

        AfterSDKInitialized(Runnable load) {
            this.load = load;
        }

        @Override
        public void onSDKInitializing() {

        }

        @Override
        public void onSDKInitSuccess() {
            load.run();
        }

        @Override
        public void onSDKInitError(String error) {
            // The listener hears no separate init event; an init error reads as a failed load.
            processAdPluginCallbackAdLoadedFailed(error);
        }
    }

    protected void processAdPluginCallbackBeforeAdLoad() {
        if (mkAdPluginListener != null) mkAdPluginListener.onAdPluginBeforeToLoad();
    }

    protected void processAdPluginCallbackAdLoaded() {
        if (mkAdPluginListener != null) mkAdPluginListener.onAdPluginLoaded();
    }

    protected void processAdPluginCallbackAdLoadedFailed(String errorMsg) {
        // String.valueOf turns a null message into "null", which keeps the listener's @NonNull
        // promise.
        if (mkAdPluginListener != null) mkAdPluginListener.onAdPluginFailedToLoad(String.valueOf(errorMsg));
    }

    protected void processAdPluginCallbackAdClicked() {
        if (mkAdPluginListener != null) mkAdPluginListener.onAdPluginClicked();
    }

    protected void processAdPluginCallbackAdOpened() {
        if (mkAdPluginListener != null) mkAdPluginListener.onAdPluginOpened();
    }

    protected void processAdPluginCallbackAdOpenFailed(String errorMsg) {
        // Same null-to-"null" rule as a failed load.
        if (mkAdPluginListener != null) mkAdPluginListener.onAdPluginOpenFailed(String.valueOf(errorMsg));
    }

    /**
     * Passes no additional info, so the listener's varargs arrive empty.
     */
    protected void processAdPluginCallbackAdClosed(AdCloseType adCloseType) {
        if (mkAdPluginListener != null) mkAdPluginListener.onAdPluginClosed(adCloseType);
    }

    public abstract View getAdView();

    public abstract void requestBannerAd();

    public abstract void requestFullScreenAd();

    protected abstract void loadBanner();

    protected abstract void loadInterstitialOrReward();

    public abstract boolean showInterstitialOrRewardAd();

    public abstract void onDestroy();

    public abstract String getSDKName();
}
