/*
 * Adapts the Mintegral SDK to the MkAdBasePlugin contract for banner, interstitial and rewarded
 * video ads. Each request first goes through checkSDKInit, which splits the joined app id and key
 * and hands MkMintegralSdkInitializer the listener the base class builds for that kind of request.
 * Loads run on the UI thread against the current main activity and report back through the base
 * class processAdPluginCallback methods. The plugin registers itself for activity lifecycle
 * callbacks, so the banner follows the main activity's resume and pause, and the ad handlers are
 * dropped when that activity is destroyed.
 */
package com.common.android.mkmintegralplugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.android.base.MkAdBasePlugin;
import com.common.android.base.adunit.AdCloseType;
import com.common.android.base.application.BaseApplication;
import com.common.android.base.callback.SDKInitializeListener;
import com.common.android.utils.AppUtils;
import com.common.android.utils.CustomActivityManager;
import com.common.android.utils.TLog;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

public class MkMintegralPlugin extends MkAdBasePlugin implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "MkMintegralPlugin";
    /**
     * Created on the first interstitial load and cleared when the main activity is destroyed.
     */
    private MBNewInterstitialHandler interstitialAd;
    /**
     * Rebuilt on each banner load and returned by getAdView. It stays null if a load runs while
     * there is no main activity.
     */
    private MBBannerView bannerAdView;
    /**
     * Obtained from MBridgeSDKManager, and released through it by ad unit id when the main
     * activity is destroyed.
     */
    private MBRewardVideoHandler rewardedAd;

    /**
     * Registration only happens if the application is known at construction. Otherwise the
     * lifecycle hooks below are never called for this instance.
     */
    public MkMintegralPlugin() {
        if(CustomActivityManager.getInstance().getApplication() != null){
            CustomActivityManager.getInstance().getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Returns without calling the listener when no application context is available, so the
     * request is dropped silently.
     */
    private void checkSDKInit(SDKInitializeListener sdkInitializeListener){
        Context applicationContext = CustomActivityManager.getInstance().getApplicationContext();
        if(applicationContext == null){
            return;
        }

        String appId = getAppId();
        // A null or empty app id is treated as a configuration error and thrown, not reported
        // through the ad callbacks.
        if(TextUtils.isEmpty(appId)){
            throw new RuntimeException("Mintegral SDK needs app id and app key to initialize");
        }

        // App id and app key are joined with "-"
        String[] appIds = appId.split("-");
        // For "abc-xyz" this gives id "abc" and key "xyz". An id with no "-" gives an empty id and
        // an empty key, and any part after a second "-" is ignored.
        String applicationId = appIds.length > 1 ? appIds[0] : "";
        String applicationKey = appIds.length > 1 ? appIds[1] : "";
        MkMintegralSdkInitializer.getInstance().init(applicationContext, applicationId, applicationKey, sdkInitializeListener);
    }

    @Override
    public View getAdView() {
        return bannerAdView;
    }

    @Override
    public void requestBannerAd() {
        // The banner continuation from the base class runs once the SDK init finishes.
        checkSDKInit(processBannerRequestAfterSDKInitialized());
    }

    @Override
    public void requestFullScreenAd() {
        checkSDKInit(processFullScreenAdRequestAfterSDKInitialized());
    }

    @Override
    protected void loadBanner() {
        // All banner work is posted to the UI thread because it creates, sizes and loads a view.
        BaseApplication.runOnUiThread(() -> {
            // Any earlier banner is released, and a new one is made for this load.
            if(bannerAdView != null){
                bannerAdView.release();
                bannerAdView = null;
            }

            // With no main activity the field stays null after the release above, and no load
            // callback fires.
            Activity activity = CustomActivityManager.getInstance().getMainActivity();
            if(activity == null){
                return;
            }

            // The banner view is created for each load, against the main activity at that time.
            if(bannerAdView == null){
                //创建mBannerView 对象
                bannerAdView = new MBBannerView(activity);
            }

            BannerSize bannerSize;
            // Tablets and other devices get different BannerSize values, and the layout below is
            // sized from whichever is chosen.
            if(AppUtils.isTablet(activity)){
                //根据实际UI 图尺寸匹配最优尺寸
                bannerSize = new BannerSize(3, 728, 90);
            }else{
                bannerSize = new BannerSize(4,0,0);
            }

            // The view's layout size is the BannerSize width and height converted from dp to
            // pixels.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = (int)AppUtils.convertDpToPixel(bannerSize.getWidth());
            layoutParams.height = (int)AppUtils.convertDpToPixel(bannerSize.getHeight());
            bannerAdView.setLayoutParams(layoutParams);

            // Slot and unit are read at each load, so a banner always uses the current
            // configuration.
            String adSlot = getAdSlot();
            String adUnit = getAdUnitId();
            bannerAdView.init(bannerSize, adSlot, adUnit);

            //设置自动刷新时间  0刷新时间取消
            bannerAdView.setRefreshTime(0);
            // Only load failure, load success and click are forwarded to the base class.
            // Impression, leave-app, full-screen and banner-close events are ignored.
            bannerAdView.setBannerAdListener(new BannerAdListener() {
                @Override
                public void onLoadFailed(MBridgeIds mBridgeIds, String errorMsg) {
                    processAdPluginCallbackAdLoadedFailed(errorMsg);
                }

                @Override
                public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                    processAdPluginCallbackAdLoaded();
                }

                @Override
                public void onLogImpression(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onClick(MBridgeIds mBridgeIds) {
                    processAdPluginCallbackAdClicked();
                }

                @Override
                public void onLeaveApp(MBridgeIds mBridgeIds) {

                }

                @Override
                public void showFullScreen(MBridgeIds mBridgeIds) {

                }

                @Override
                public void closeFullScreen(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onCloseBanner(MBridgeIds mBridgeIds) {

                }
            });

            // The before-load notice is sent ahead of load(), so listeners see it before any
            // result.
            processAdPluginCallbackBeforeAdLoad();
            bannerAdView.load();
        });
    }

    @Override
    protected void loadInterstitialOrReward() {
        // The choice between rewarded and interstitial is made at load time from isRewardAd, on
        // the UI thread.
        BaseApplication.runOnUiThread(() -> {
            if(isRewardAd()){
                loadRewardedAd();
            }else{
                loadInterstitialAd();
            }
        });
    }

    private void loadInterstitialAd() {
        // With no main activity nothing is loaded and no callback fires.
        Activity activity = CustomActivityManager.getInstance().getMainActivity();
        if(activity == null){
            return;
        }

        String adSlot = getAdSlot();
        String adUnit = getAdUnitId();
        // The handler and its listener are made once per main activity. Later loads reuse them, so
        // a change of slot or unit after the first load has no effect here.
        if(interstitialAd == null){
            interstitialAd = new MBNewInterstitialHandler(activity, adSlot, adUnit);
            interstitialAd.setInterstitialVideoListener(new NewInterstitialListener() {
                @Override
                public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
                    TLog.d(TAG,"onLoadCampaignSuccess: ", Thread.currentThread()," ", mBridgeIds.toString());
                }

                @Override
                public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                    TLog.d(TAG,"onResourceLoadSuccess: ", Thread.currentThread()," ",mBridgeIds.toString());
                    processAdPluginCallbackAdLoaded();
                }

                @Override
                public void onResourceLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
                    TLog.d(TAG,"onResourceLoadFail errorMsg: ", errorMsg, " ", mBridgeIds.toString());
                    processAdPluginCallbackAdLoadedFailed(errorMsg);
                }

                @Override
                public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
                    TLog.d(TAG,"onShowFail: ", errorMsg, " ", mBridgeIds.toString());
                    processAdPluginCallbackAdOpenFailed(errorMsg);
                }

                @Override
                public void onAdShow(MBridgeIds mBridgeIds) {
                    TLog.d(TAG,"onAdShow: ", mBridgeIds.toString());
                    processAdPluginCallbackAdOpened();
                }

                @Override
                public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                    // Every interstitial close is reported as COMPLETED; isCompleteView is only
                    // logged.
                    TLog.d(TAG,"onAdClose: ", "isCompleteView：", rewardInfo.isCompleteView(), " ", mBridgeIds.toString());
                    processAdPluginCallbackAdClosed(AdCloseType.COMPLETED);
                }

                @Override
                public void onAdClicked(MBridgeIds mBridgeIds) {
                    TLog.d(TAG,"onAdClicked: ", mBridgeIds.toString());
                    processAdPluginCallbackAdClicked();
                }

                @Override
                public void onVideoComplete(MBridgeIds mBridgeIds) {
                    TLog.d(TAG,"onVideoComplete: ", mBridgeIds.toString());
                }

                @Override
                public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                    TLog.d(TAG,"onAdCloseWithNIReward: ", mBridgeIds.toString(), "  ", rewardInfo.toString());
                    if (rewardInfo.isCompleteView()) {
                        TLog.d(TAG,"Video playback/playable is complete.");
                    } else {
                        TLog.d(TAG,"Video playback/playable is not complete.");
                    }

                    int reStatus = rewardInfo.getRewardAlertStatus();
                    if(reStatus == MBridgeConstans.IVREWARDALERT_STATUS_NOTSHOWN){
                        TLog.d(TAG,"The dialog is not show.");
                    }
                    if(reStatus == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCONTINUE){
                        TLog.d(TAG,"The dialog's continue button clicked.");
                    }
                    if(reStatus == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCANCEL){
                        TLog.d(TAG,"The dialog's cancel button clicked.");
                    }
                }

                @Override
                public void onEndcardShow(MBridgeIds mBridgeIds) {
                    TLog.d(TAG,"onEndcardShow: ", mBridgeIds.toString());
                }
            });
        }

        // As with the banner, the before-load notice goes out before load(), and it does so on
        // every load, including reuses of the handler.
        processAdPluginCallbackBeforeAdLoad();
        interstitialAd.load();
    }

    private void loadRewardedAd() {
        Activity activity = CustomActivityManager.getInstance().getMainActivity();
        if(activity == null){
            return;
        }

        String adSlot = getAdSlot();
        String adUnit = getAdUnitId();
        // The handler and its listener are created once and reused until the main activity is
        // destroyed, so later changes of slot or unit have no effect here.
        if(rewardedAd == null){
            rewardedAd = MBridgeSDKManager.getInstance().createRewardVideoHandler(activity, adSlot, adUnit);
            rewardedAd.setRewardVideoListener(new RewardVideoListener() {
                @Override
                public void onLoadSuccess(MBridgeIds mBridgeIds) {
                    // A missing placement id is logged as empty text.
                    TLog.d(TAG,"onLoadSuccess: ", TextUtils.isEmpty(mBridgeIds.getPlacementId())?"":mBridgeIds.getPlacementId(), "  ", mBridgeIds.getUnitId());
                }

                @Override
                public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                    TLog.d(TAG,"onVideoLoadSuccess: ", TextUtils.isEmpty(mBridgeIds.getPlacementId())?"":mBridgeIds.getPlacementId(), "  ", mBridgeIds.getUnitId());
                    processAdPluginCallbackAdLoaded();
                }

                @Override
                public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
                    TLog.d(TAG,"onVideoLoadFail: ", errorMsg, "  ", mBridgeIds.toString());
                    processAdPluginCallbackAdLoadedFailed(errorMsg);
                }

                @Override
                public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
                    TLog.d(TAG,"onShowFail: ", errorMsg, "  ", mBridgeIds.toString());
                    processAdPluginCallbackAdOpenFailed(errorMsg);
                }

                @Override
                public void onAdShow(MBridgeIds mBridgeIds) {
                    TLog.d(TAG,"onAdShow: ", mBridgeIds.toString());
                    processAdPluginCallbackAdOpened();
                    // The flag is set to skipped when the video shows and cleared only by
                    // onVideoComplete, so a video closed before completing leaves it true.
                    bSkippedRewardedVideo = true;
                }

                @Override
                public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                    TLog.d(TAG,"onAdClose : ", mBridgeIds.toString(), "  ", rewardInfo.toString());
                    // The close type follows isCompleteView: a completed view gives COMPLETED and
                    // anything else gives SKIPPED.
                    if(rewardInfo.isCompleteView()){
                        processAdPluginCallbackAdClosed(AdCloseType.COMPLETED);
                    }else{
                        processAdPluginCallbackAdClosed(AdCloseType.SKIPPED);
                    }
                }

                @Override
                public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                    TLog.d(TAG,"onVideoAdClicked : ", TextUtils.isEmpty(mBridgeIds.getPlacementId())?"":mBridgeIds.getPlacementId(), "  ", mBridgeIds.getUnitId());
                    processAdPluginCallbackAdClicked();
                }

                @Override
                public void onVideoComplete(MBridgeIds mBridgeIds) {
                    TLog.d(TAG,"onVideoComplete : ", TextUtils.isEmpty(mBridgeIds.getPlacementId())?"":mBridgeIds.getPlacementId(), "  ", mBridgeIds.getUnitId());
                    bSkippedRewardedVideo = false;
                }

                @Override
                public void onEndcardShow(MBridgeIds mBridgeIds) {
                    TLog.d(TAG,"onEndcardShow : ", TextUtils.isEmpty(mBridgeIds.getPlacementId())?"":mBridgeIds.getPlacementId(), "  ", mBridgeIds.getUnitId());
                }
            });

            rewardedAd.setRewardPlus(true);
        }

        processAdPluginCallbackBeforeAdLoad();
        rewardedAd.load();
    }

    @Override
    public boolean showInterstitialOrRewardAd() {
        // An ad is shown only when the matching handler exists and reports ready. The show is
        // posted to the UI thread and true is returned at once. False means nothing was shown, for
        // example before any load or after the main activity was destroyed.
        if(isRewardAd()) {
            if(rewardedAd != null && rewardedAd.isReady()) {
                BaseApplication.runOnUiThread(() -> rewardedAd.show());
                return true;
            }
        } else {
            if(interstitialAd != null && interstitialAd.isReady()) {
                BaseApplication.runOnUiThread(() -> interstitialAd.show());
                return true;
            }
        }

        return false;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Only the main activity drives banner resume and pause, because the banner is created
        // against that activity.
        if(isMainActivity(activity) && bannerAdView != null){
            TLog.d(TAG,"Mintegral banner onResume");
            bannerAdView.onResume();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if(isMainActivity(activity) && bannerAdView != null){
            TLog.d(TAG,"Mintegral banner onPause");
            bannerAdView.onPause();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // When the main activity is destroyed, the banner is released and the listeners are
        // detached. The handler fields are cleared, so a later load makes new handlers.
        if(isMainActivity(activity)){
            if(bannerAdView != null){
                bannerAdView.release();
            }
            if(interstitialAd != null){
                interstitialAd.setInterstitialVideoListener(null);
                interstitialAd = null;
            }
            if(rewardedAd != null){
                rewardedAd.setRewardVideoListener(null);
                // The release is keyed by the ad unit id from getAdUnitId at the time of the
                // destroy.
                MBridgeSDKManager.getInstance().releaseRewardVideoHandler(getAdUnitId());
                rewardedAd = null;
            }
        }
    }

    @Override
    public String getSDKName() {
        return "MINTEGRAL-";
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Compares references with whatever the manager holds as main activity when this is called.
     */
    private boolean isMainActivity(Activity activity){
        return activity == CustomActivityManager.getInstance().getMainActivity();
    }
}
