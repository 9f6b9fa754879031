/*
 * Brings the Mintegral SDK up once, on top of MkAdSdkInitializer's status map and listener cache.
 * init starts the SDK only when answerOrCache reports no init running and the static sdkInited
 * flag is clear; the SDK's callback then marks success or failure and answers every cached
 * listener. While a mediation SDK starts Mintegral, the flag stays set so calls only cache.
 */
package com.common.android.mkmintegralplugin;

import android.content.Context;

import com.common.android.base.MkAdSdkInitializer;
import com.common.android.base.application.BaseApplication;
import com.common.android.base.callback.SDKInitializeListener;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

public class MkMintegralSdkInitializer extends MkAdSdkInitializer {
    private static MkMintegralSdkInitializer instance;
    protected static boolean sdkInited;

    public static MkMintegralSdkInitializer getInstance() {
        if (MkMintegralSdkInitializer.instance == null) {
            synchronized (MkMintegralSdkInitializer.class) {
                if (MkMintegralSdkInitializer.instance == null) {
                    MkMintegralSdkInitializer.instance = new MkMintegralSdkInitializer();
                }
            }
        }
        return MkMintegralSdkInitializer.instance;
    }

    /**
     * Example: a first call caches its listener and starts the SDK; a second call before the
     * callback is cached and hears onSDKInitializing; on success both hear onSDKInitSuccess, and
     * later calls are answered at once.
     */
    public void init(Context appContext, String applicationId, String applicationKey, SDKInitializeListener sdkInitializeListener) {
        // Not while a mediation SDK brings Mintegral up: endWaitingAdMediationSDKInit answers then.
        if (answerOrCache(sdkInitializeListener) && !sdkInited) {
            sdkInited = true;
            initializationStatus.put(getSDKName(), 1);
            BaseApplication.runOnUiThread(() -> {
                MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
                sdk.init(sdk.getMBConfigurationMap(applicationId, applicationKey), appContext, new SDKInitStatusListener() {
                    @Override
                    public void onInitSuccess() {
                        doSDKInitializeSuccess(getSDKName());
                    }

                    @Override
                    public void onInitFail(String errorMsg) {
                        // Cleared before the listeners hear the error, so one that calls init
                        // again from onSDKInitError starts a fresh attempt.
                        sdkInited = false;
                        doSDKInitializeFail(getSDKName(), errorMsg);
                    }
                });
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
        if (MBridgeSDKFactory.getMBridgeSDK().getStatus() == MBridgeSDK.PLUGIN_LOAD_STATUS.COMPLETED) {
            doSDKInitializeSuccess(getSDKName());
        } else {
            // Cached listeners keep waiting; the next init call starts the SDK itself and answers
            // them with its own result.
            sdkInited = false;
        }
    }

    @Override
    public void onPreCreated() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public String getSDKName() {
        return "MINTEGRAL-";
    }
}
