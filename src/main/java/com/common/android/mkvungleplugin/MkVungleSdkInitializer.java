/*
 * Starts the Vungle SDK and passes the outcome to ad plugins. init answers at once when the SDK is
 * ready. Otherwise it caches the caller's listener and, if no start is under way, schedules
 * VungleAds.init on the UI thread after a two-second wait on a worker thread. The static sdkInited
 * flag blocks further starts until an init fails or a mediation wait ends with the SDK not ready.
 * startWaitingAdMediationSDKInit and endWaitingAdMediationSDKInit bracket a period in which this
 * class starts nothing itself and, at the end, only checks VungleAds.isInitialized.
 */
package com.common.android.mkvungleplugin;

import android.content.Context;
import android.text.TextUtils;

import com.common.android.base.BaseInternalManager;
import com.common.android.base.MkAdSdkInitializer;
import com.common.android.base.application.BaseApplication;
import com.common.android.base.callback.SDKInitializeListener;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;

public class MkVungleSdkInitializer extends MkAdSdkInitializer {
    private static final String TAG = "MkVungleSdkInitializer";

    private static MkVungleSdkInitializer instance;
    protected static boolean sdkInited;

    /**
     * Double-checked creation under the class lock yields one shared instance until destory clears
     * it.
     */
    public static MkVungleSdkInitializer getInstance() {
        if (MkVungleSdkInitializer.instance == null) {
            synchronized (MkVungleSdkInitializer.class) {
                if (MkVungleSdkInitializer.instance == null) {
                    MkVungleSdkInitializer.instance = new MkVungleSdkInitializer();
                }
            }
        }
        return MkVungleSdkInitializer.instance;
    }

    /**
     * Only the instance reference is dropped; the static sdkInited flag keeps its value for the
     * next instance.
     */
    public static void destory() {
        MkVungleSdkInitializer.instance = null;
    }

    public void init(Context appContext, String sAppID, SDKInitializeListener sdkInitializeListener) {
        if (TextUtils.isEmpty(sAppID)) {
            throw new RuntimeException(new Throwable("Vungle sdk initialized failed, " +
                    "app id is necessary!!"));
        }

        // An already-initialized SDK answers immediately, and the listener is not cached.
        if (isSdkInitialized(getSDKName())) {
            if (sdkInitializeListener != null) {
                sdkInitializeListener.onSDKInitSuccess();
            }
            return;
        }

        // Caching comes before the initializing check, so listeners from both later branches are
        // kept for the final outcome.
        cacheSDKInitializeListeners(sdkInitializeListener);

        // While the SDK is still initializing, the cached listener is notified when it finishes.
        if (isSdkInitializing(getSDKName())) {
            if (sdkInitializeListener != null) {
                sdkInitializeListener.onSDKInitializing();
            }
            return;
        }

        // sdkInited guards against starting a second init until one fails; it is also set by
        // startWaitingAdMediationSDKInit, in which case this call only caches the listener and
        // waits for endWaitingAdMediationSDKInit.
        if (!sdkInited) {
            sdkInited = true;
            initializationStatus.put(getSDKName(), 1);
            BaseInternalManager.getInstance().runOnNewSubThread(() -> {
                try {
                    // Wait 2 seconds before initializing the Vungle SDK on the UI thread.
                    Thread.sleep(2000);
                    BaseApplication.runOnUiThread(() -> VungleAds.init(appContext, sAppID, new InitializationListener() {
                        @Override
                        public void onSuccess() {
                            doSDKInitializeSuccess(getSDKName());
                        }

                        @Override
                        public void onError(VungleError vungleError) {
                            // Clearing the flag lets the next init call start a new attempt.
                            sdkInited = false;
                            doSDKInitializeFail(getSDKName(), vungleError.getMessage());
                        }
                    }));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupted wait is reported as an init failure so cached listeners are
                    // not left waiting; the next init call tries again.
                    sdkInited = false;
                    doSDKInitializeFail(getSDKName(), e.getMessage());
                }
            });
        }
    }

    @Override
    public void startWaitingAdMediationSDKInit() {
        sdkInited = true;
        onPreCreated();
    }

    @Override
    public void endWaitingAdMediationSDKInit() {
        if (VungleAds.isInitialized()) {
            getInstance().doSDKInitializeSuccess(getSDKName());
        } else {
            // No failure is reported here. Clearing the flag only lets a later init call start
            // Vungle itself, and listeners cached in the meantime get no call from this branch.
            sdkInited = false;
        }
    }

    boolean bPreCreated = false;

    @Override
    public void onPreCreated() {
        // bPreCreated only records that the hook ran once, so repeated calls do nothing.
        if (bPreCreated) {
            return;
        }

        bPreCreated = true;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public String getSDKName() {
        return "VUNGLE-";
    }
}
