/*
 * Connects AppLovin MAX SDK initialization to the shared mediation-init monitor. initSDK starts
 * the SDK through the MkApplovinAdSdkInitializer singleton with the main activity. On success it
 * sets status 2 and logs the elapsed time. checkMediationSDKInitializerStatus sets the same status
 * when AppLovin already reports the SDK as initialized. Both methods return silently when there is
 * no main activity. Start and end of waiting are delegated to the same singleton.
 */
package com.common.android.mkapplovinadapter;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.common.android.base.callback.SDKInitializeListener;
import com.common.android.base.monitor.MkBaseMediationSDKInitUtil;
import com.common.android.utils.CustomActivityManager;
import com.common.android.utils.TLog;

public class MkAppLovinMediationSDKInitUtil extends MkBaseMediationSDKInitUtil {
    @Override
    public void checkMediationSDKInitializerStatus() {
        Activity mainActivity = CustomActivityManager.getInstance().getMainActivity();
        if (mainActivity == null) return;
        // The status is only raised here, never lowered. An SDK that is not yet initialized leaves
        // the status unchanged.
        if (AppLovinSdk.getInstance(mainActivity).isInitialized()) {
            setSDKInitializerStatus(2);
        }
    }

    @Override
    public void waitingAdMediationSDKInit() {
        MkApplovinAdSdkInitializer.getInstance().startWaitingAdMediationSDKInit();
    }

    @Override
    public void endWaitingAdMediationSDKInit() {
        MkApplovinAdSdkInitializer.getInstance().endWaitingAdMediationSDKInit();
    }

    @Override
    public void initSDK() {
        Activity mainActivity = CustomActivityManager.getInstance().getMainActivity();
        if (mainActivity == null) return;

        // The start time is taken before init so the success log shows the elapsed milliseconds.
        // For example, a start at 1000 and success at 1350 logs 350 ms.
        final long time = System.currentTimeMillis();
        MkApplovinAdSdkInitializer.getInstance().init(mainActivity, new SDKInitializeListener() {
            @Override
            public void onSDKInitializing() {

            }

            @Override
            public void onSDKInitSuccess() {
                TLog.i("MkAppLovinMediationSDKInitUtil", "Max SDK direct-init successfully");
                setSDKInitializerStatus(2);
                TLog.e("MkAppLovinMediationSDKInitUtil", "onInitializationComplete:", (System.currentTimeMillis() - time), " ms");
            }

            // An init error leaves the status as it was. Only the success callback or a later
            // status check raises it.
            @Override
            public void onSDKInitError(String error) {

            }
        });

    }

    @Override
    public void initAdNetworkExtraBundle() {

    }
}
