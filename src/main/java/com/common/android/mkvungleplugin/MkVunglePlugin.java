/*
 * Adapts the Vungle SDK to the shared ad plugin base. The request methods first make sure the SDK
 * is initialized through MkVungleSdkInitializer. The load methods then build a Vungle banner,
 * rewarded or interstitial object on the UI thread and turn its listener events into the base
 * class's processAdPluginCallback calls. isRewardAd picks which full-screen object is built at
 * load time and which one is played at show time, so it must give the same answer between a load
 * and the show that follows. The three ad fields hold the latest object of each kind, and
 * getAdView and onDestroy work only on the banner.
 */
package com.common.android.mkvungleplugin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.common.android.base.MkAdBasePlugin;
import com.common.android.base.adunit.AdCloseType;
import com.common.android.base.application.BaseApplication;
import com.common.android.base.callback.SDKInitializeListener;
import com.common.android.utils.AppUtils;
import com.common.android.utils.CustomActivityManager;
import com.vungle.ads.AdConfig;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BannerAdSize;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.RewardedAdListener;
import com.vungle.ads.VungleError;

public class MkVunglePlugin extends MkAdBasePlugin {
    private static final String TAG = "MkVunglePlugin";
    private RewardedAd mRewardedAd;
    private BannerAd mBannerAd;
    private InterstitialAd mInterstitialAd;

    /**
     * Gets the app id from the base class and hands the listener to the shared initializer, which
     * calls it at once if the SDK is ready or keeps it until the pending init ends. An empty id
     * throws before any SDK call. With no application context the method returns silently and the
     * listener is never called.
     */
    private void checkSDKInit(SDKInitializeListener sdkInitializeListener) {
        Context context = CustomActivityManager.getInstance().getApplicationContext();
        if (context != null) {
            String sAppID = getAppId();
            if (TextUtils.isEmpty(sAppID)) {
                throw new RuntimeException("Vungle SDK needs app id and app key to initialize");
            }
            MkVungleSdkInitializer.getInstance().init(context, sAppID, sdkInitializeListener);
        }
    }

    @Override
    public View getAdView() {
        if (mBannerAd != null) {
            return mBannerAd.getBannerView();
        }
        return null;
    }

    @Override
    public void requestBannerAd() {
        // The initializer runs the listener returned by the base class once the SDK is ready, so
        // nothing loads directly from this call.
        checkSDKInit(processBannerRequestAfterSDKInitialized());
    }

    @Override
    public void requestFullScreenAd() {
        checkSDKInit(processFullScreenAdRequestAfterSDKInitialized());
    }

    @Override
    protected void loadBanner() {
        BaseApplication.runOnUiThread(() -> {
            // A missing main activity drops the request with no callback, so the base class hears
            // neither loaded nor failed.
            Activity activity = CustomActivityManager.getInstance().getMainActivity();
            if (activity == null) {
                return;
            }

            // Tablets get the leaderboard size and other devices the standard banner size.
            BannerAdSize adSize = AppUtils.isTablet(activity) ? BannerAdSize.BANNER_LEADERBOARD : BannerAdSize.BANNER;
            // Each load finishes and replaces the previous banner object, so getAdView returns the
            // newest one.
            if (mBannerAd != null) {
                mBannerAd.finishAd();
            }
            mBannerAd = new BannerAd(activity, getAdUnitId(), adSize);
            mBannerAd.setAdListener(new BannerAdListener() {
                @Override
                public void onAdLoaded(BaseAd baseAd) {
                    processAdPluginCallbackAdLoaded();
                }

                @Override
                public void onAdStart(BaseAd baseAd) {

                }

                @Override
                public void onAdImpression(BaseAd baseAd) {

                }

                @Override
                public void onAdEnd(BaseAd baseAd) {

                }

                @Override
                public void onAdClicked(BaseAd baseAd) {
                    processAdPluginCallbackAdClicked();
                }

                @Override
                public void onAdLeftApplication(BaseAd baseAd) {

                }

                @Override
                public void onAdFailedToLoad(BaseAd baseAd, VungleError adError) {
                    // Only load results and clicks reach the base class; the start, impression,
                    // end, leave-app and play-failure events for banners are ignored.
                    processAdPluginCallbackAdLoadedFailed(adError.getErrorMessage());
                }

                @Override
                public void onAdFailedToPlay(BaseAd baseAd, VungleError adError) {

                }
            });
            // Passing null sends no bid markup, so this is a plain load whose result arrives in
            // onAdLoaded or onAdFailedToLoad.
            mBannerAd.load(null);
        });
    }

    @Override
    protected void loadInterstitialOrReward() {
        BaseApplication.runOnUiThread(() -> {
            Activity activity = CustomActivityManager.getInstance().getMainActivity();
            if (activity == null) {
                return;
            }

            // The before-load hook runs on the UI thread just before the chosen ad object is
            // created.
            processAdPluginCallbackBeforeAdLoad();
            if (isRewardAd()) {
                mRewardedAd = new RewardedAd(activity, getAdUnitId(), new AdConfig());
                mRewardedAd.setAdListener(new RewardedAdListener() {
                    @Override
                    public void onAdStart(BaseAd baseAd) {
                    }

                    @Override
                    public void onAdEnd(BaseAd baseAd) {
                        // Impression sets the skip flag and only onAdRewarded clears it. A viewer
                        // who earns the reward therefore closes as COMPLETED, and one who leaves
                        // first closes as SKIPPED; for example, impression then end with no reward
                        // gives SKIPPED.
                        processAdPluginCallbackAdClosed(bSkippedRewardedVideo ? AdCloseType.SKIPPED : AdCloseType.COMPLETED);
                    }

                    @Override
                    public void onAdImpression(BaseAd baseAd) {
                        processAdPluginCallbackAdOpened();
                        bSkippedRewardedVideo = true;
                    }

                    @Override
                    public void onAdLeftApplication(BaseAd baseAd) {

                    }

                    @Override
                    public void onAdRewarded(BaseAd baseAd) {
                        bSkippedRewardedVideo = false;
                    }

                    @Override
                    public void onAdClicked(BaseAd baseAd) {
                        processAdPluginCallbackAdClicked();
                    }

                    @Override
                    public void onAdFailedToLoad(BaseAd baseAd, VungleError adError) {
                        // Load failures go through the same open-failed callback as play failures,
                        // so the base class sees one failure path for full-screen ads.
                        processAdPluginCallbackAdOpenFailed(adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(BaseAd baseAd) {
                        processAdPluginCallbackAdLoaded();
                    }

                    @Override
                    public void onAdFailedToPlay(BaseAd baseAd, VungleError adError) {
                        processAdPluginCallbackAdOpenFailed(adError.getErrorMessage());
                    }
                });
                mRewardedAd.load(null);
            } else {
                // Each call builds a new object, so a show plays the one from the most recent load
                // in this mode.
                mInterstitialAd = new InterstitialAd(activity, getAdUnitId(), new AdConfig());
                mInterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdImpression(BaseAd baseAd) {
                        processAdPluginCallbackAdOpened();
                    }

                    @Override
                    public void onAdStart(BaseAd baseAd) {

                    }

                    @Override
                    public void onAdEnd(BaseAd baseAd) {
                        // Interstitials have no reward step, so every close is reported as
                        // COMPLETED.
                        processAdPluginCallbackAdClosed(AdCloseType.COMPLETED);
                    }

                    @Override
                    public void onAdLoaded(BaseAd baseAd) {
                        processAdPluginCallbackAdLoaded();
                    }

                    @Override
                    public void onAdLeftApplication(BaseAd baseAd) {

                    }

                    @Override
                    public void onAdFailedToLoad(BaseAd baseAd, VungleError adError) {
                        processAdPluginCallbackAdOpenFailed(adError.getErrorMessage());
                    }

                    @Override
                    public void onAdFailedToPlay(BaseAd baseAd, VungleError adError) {
                        processAdPluginCallbackAdOpenFailed(adError.getErrorMessage());
                    }

                    @Override
                    public void onAdClicked(BaseAd baseAd) {
                        processAdPluginCallbackAdClicked();
                    }
                });
                mInterstitialAd.load(null);
            }
        });
    }

    @Override
    public boolean showInterstitialOrRewardAd() {
        // Returning true means play was posted to the UI thread, not that the ad has started;
        // canPlayAd is checked on the calling thread before posting.
        Activity activity = CustomActivityManager.getInstance().getMainActivity();
        if (activity == null) {
            return false;
        }

        if (isRewardAd()) {
            // mRewardedAd is only assigned once loadInterstitialOrReward has run in reward mode;
            // before that nothing is shown.
            if (mRewardedAd != null && mRewardedAd.canPlayAd()) {
                BaseApplication.runOnUiThread(() -> mRewardedAd.play(activity));
                return true;
            }
        } else {
            if (mInterstitialAd != null && mInterstitialAd.canPlayAd()) {
                BaseApplication.runOnUiThread(() -> mInterstitialAd.play(activity));
                return true;
            }
        }

        return false;
    }

    private boolean isMainActivity(Activity activity) {
        return activity == CustomActivityManager.getInstance().getMainActivity();
    }

    @Override
    public void onDestroy() {
        // Only the banner is finished and cleared here; the rewarded and interstitial objects stay
        // referenced.
        if (mBannerAd != null) {
            mBannerAd.finishAd();
            mBannerAd = null;
        }
    }

    @Override
    public String getSDKName() {
        // Matches the name MkVungleSdkInitializer uses for its status entries.
        return "VUNGLE-";
    }
}
