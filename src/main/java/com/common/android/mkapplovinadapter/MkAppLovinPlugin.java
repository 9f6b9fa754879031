/*
 * Serves banners, interstitials and rewarded ads through AppLovin MAX. Both request methods give
 * the shared MkApplovinAdSdkInitializer a listener from the base class, which calls loadBanner or
 * loadInterstitialOrReward once the SDK is up, or reports an init error as a failed load. Loads
 * and shows run on the main thread with the main activity from CustomActivityManager. One
 * MaxListener turns MAX events into the base class callbacks, and bSkippedRewardedVideo, written
 * on display and on reward and read on hide, picks the close type.
 */
package com.common.android.mkapplovinadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.common.android.base.MkAdBasePlugin;
import com.common.android.base.adunit.AdCloseType;
import com.common.android.base.application.BaseApplication;
import com.common.android.base.callback.SDKInitializeListener;
import com.common.android.utils.CustomActivityManager;

/**
 * AppLovin MAX plugin for banner, interstitial and rewarded ads.
 */
public class MkAppLovinPlugin extends MkAdBasePlugin {
    private MaxAdView mBannerAd;
    private MaxInterstitialAd mInterstitialAd;
    private MaxRewardedAd mRewardedAd;
    private final MaxListener maxListener = new MaxListener();

    private void checkSDKInit(SDKInitializeListener sdkInitializeListener) {
        Context context = CustomActivityManager.getInstance().getApplicationContext();
        // Without an application context the request is dropped and the listener hears nothing.
        if (context != null) {
            MkApplovinAdSdkInitializer.getInstance().init(context, sdkInitializeListener);
        }
    }

    @Override
    public View getAdView() {
        return mBannerAd;
    }

    @Override
    public void requestBannerAd() {
        checkSDKInit(processBannerRequestAfterSDKInitialized());
    }

    @Override
    public void requestFullScreenAd() {
        checkSDKInit(processFullScreenAdRequestAfterSDKInitialized());
    }

    @Override
    protected void loadBanner() {
        BaseApplication.runOnUiThread(() -> {
            Activity activity = CustomActivityManager.getInstance().getMainActivity();
            // With no main activity the banner is skipped silently; banner loads also send no
            // beforeLoad callback.
            if (activity == null) {
                return;
            }

            // Each load replaces the MaxAdView that getAdView returns, which stays null until the
            // first posted load has run.
            mBannerAd = new MaxAdView(getAdUnitId(), activity);
            mBannerAd.setListener(maxListener);
            mBannerAd.loadAd();
        });
    }

    @Override
    protected void loadInterstitialOrReward() {
        BaseApplication.runOnUiThread(() -> {
            Activity activity = CustomActivityManager.getInstance().getMainActivity();
            if (activity == null) {
                return;
            }

            processAdPluginCallbackBeforeAdLoad();
            if (isRewardAd()) {
                mRewardedAd = MaxRewardedAd.getInstance(getAdUnitId(), activity);
                mRewardedAd.setListener(maxListener);
                mRewardedAd.loadAd();
            } else {
                mInterstitialAd = new MaxInterstitialAd(getAdUnitId(), activity);
                mInterstitialAd.setListener(maxListener);
                mInterstitialAd.loadAd();
            }
        });
    }

    @Override
    public boolean showInterstitialOrRewardAd() {
        // True means a ready ad was found and its show posted to the main thread; opened or
        // openFailed comes later through MaxListener. The config's reward flag decides which ad is
        // checked, so a loaded interstitial is not shown while the config says rewarded.
        if (CustomActivityManager.getInstance().getMainActivity() == null) {
            return false;
        }

        if (isRewardAd()) {
            if (mRewardedAd != null && mRewardedAd.isReady()) {
                BaseApplication.runOnUiThread(() -> mRewardedAd.showAd());
                return true;
            }
        } else if (mInterstitialAd != null && mInterstitialAd.isReady()) {
            BaseApplication.runOnUiThread(() -> mInterstitialAd.showAd());
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public String getSDKName() {
        return "APPLOVIN-";
    }

    /**
     * One listener for the banner, the interstitial and the rewarded ad.
     */
    private class MaxListener implements MaxAdViewAdListener, MaxRewardedAdListener {
        @Override
        public void onAdLoaded(MaxAd ad) {
            processAdPluginCallbackAdLoaded();
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            // The base class passes the message through String.valueOf, so a null message reaches
            // the listener as "null".
            processAdPluginCallbackAdLoadedFailed(error.getMessage());
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            // For an interstitial this sets the flag false, so its hide reads COMPLETED.
            processAdPluginCallbackAdOpened();
            // A rewarded ad counts as skipped until its reward comes.
            bSkippedRewardedVideo = isRewardAd();
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            processAdPluginCallbackAdOpenFailed(error.getMessage());
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            processAdPluginCallbackAdClicked();
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            // Clearing the flag makes the next hide read COMPLETED; a reward arriving after the
            // hide cannot change it.
            bSkippedRewardedVideo = false;
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            // Worked cases: an interstitial gives COMPLETED, a rewarded ad hidden with no
            // onUserRewarded gives SKIPPED, and a rewarded ad rewarded then hidden gives
            // COMPLETED.
            processAdPluginCallbackAdClosed(bSkippedRewardedVideo ? AdCloseType.SKIPPED : AdCloseType.COMPLETED);
        }

        @Override
        public void onAdExpanded(MaxAd ad) {

        }

        @Override
        public void onAdCollapsed(MaxAd ad) {

        }
    }
}
