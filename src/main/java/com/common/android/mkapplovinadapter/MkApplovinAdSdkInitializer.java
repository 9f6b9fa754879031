/*
 * Brings AppLovin up once for all plugins, building on MkAdSdkInitializer's status map and
 * listener cache. init starts the SDK only when answerOrCache finds no init running and the static
 * sdkInited flag is clear; success marks the status 2 and answers every cached listener. A
 * mediation SDK's start sets the flag so that calls only cache, and its end either answers the
 * cache or clears the flag.
 */
package com.common.android.mkapplovinadapter;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.common.android.base.MkAdSdkInitializer;
import com.common.android.base.application.BaseApplication;
import com.common.android.base.callback.SDKInitializeListener;
import com.common.android.utils.CustomActivityManager;

public class MkApplovinAdSdkInitializer extends MkAdSdkInitializer {
    private static MkApplovinAdSdkInitializer instance;
    /**
     * Static, so it outlives destory; it stays true after a successful init.
     */
    protected static boolean sdkInited;

    public static MkApplovinAdSdkInitializer getInstance() {
        if (MkApplovinAdSdkInitializer.instance == null) {
            synchronized (MkApplovinAdSdkInitializer.class) {
                if (MkApplovinAdSdkInitializer.instance == null) {
                    MkApplovinAdSdkInitializer.instance = new MkApplovinAdSdkInitializer();
                }
            }
        }
        return MkApplovinAdSdkInitializer.instance;
    }

    /**
     * The next getInstance builds an instance with an empty status map and cache.
     */
    public static void destory() {
        MkApplovinAdSdkInitializer.instance = null;
    }

    public void init(Context context, SDKInitializeListener sdkInitializeListener) {
        // Not while a mediation SDK brings AppLovin up: endWaitingAdMediationSDKInit answers then.
        if (answerOrCache(sdkInitializeListener) && !sdkInited) {
            sdkInited = true;
            // Status 1 makes callers arriving before the SDK callback hear onSDKInitializing and
            // wait in the cache.
            initializationStatus.put(getSDKName(), 1);
            // MAX reads its SDK key from the app's manifest, so no app id is passed.
            BaseApplication.runOnUiThread(() -> AppLovinSdk.getInstance(context)
                    .initializeSdk(configuration -> doSDKInitializeSuccess(getSDKName())));
        }
    }

    @Override
    public void startWaitingAdMediationSDKInit() {
        sdkInited = true;
        onPreCreated();
    }

    @Override
    public void endWaitingAdMediationSDKInit() {
        Activity mainActivity = CustomActivityManager.getInstance().getMainActivity();
        // A main activity is needed to ask MAX; without one, or if MAX is not up, the cache stays
        // and the flag clears, so the next init call starts MAX itself.
        if (mainActivity != null && AppLovinSdk.getInstance(mainActivity).isInitialized()) {
            doSDKInitializeSuccess(getSDKName());
        } else {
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
        return "APPLOVIN-";
    }
}
