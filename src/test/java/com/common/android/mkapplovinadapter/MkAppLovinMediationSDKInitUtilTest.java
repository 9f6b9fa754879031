/*
 * Checks how MkAppLovinMediationSDKInitUtil follows MAX start-up through its status value, where 2
 * means up and 0 means not yet. The setup starts a main activity, calls initSDK and runs the main
 * looper until the status reaches 2, so each test begins with MAX initialized. The waiting test
 * first resets the AppLovin initializer's shared state, so that its own init can be held back.
 */
package com.common.android.mkapplovinadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.common.android.Loopers;
import com.common.android.PluginEvents;
import com.common.android.utils.CustomActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MkAppLovinMediationSDKInitUtilTest {
    private Activity mainActivity;

    @Before
    public void bringMaxUp() throws Exception {
        mainActivity = PluginEvents.startMainActivity();
        MkAppLovinMediationSDKInitUtil util = new MkAppLovinMediationSDKInitUtil();
        util.initSDK();
        // Looping until status 2 keeps every test from starting before init has finished.
        Loopers.runMainUntil(() -> util.getSDKInitializerStatus() == 2);
    }

    @Test
    public void initSdkBringsMaxUp() {
        assertTrue(AppLovinSdk.getInstance(mainActivity).isInitialized());
    }

    @Test
    public void checkSetsStatus2OnceMaxIsUpButNotWithoutMainActivity() {
        MkAppLovinMediationSDKInitUtil util = new MkAppLovinMediationSDKInitUtil();
        CustomActivityManager.getInstance().setMainActivity(null);
        util.checkMediationSDKInitializerStatus();
        // Even with MAX already up from the setup, the check leaves the status at 0 while no main
        // activity is set.
        assertEquals(0, util.getSDKInitializerStatus());

        CustomActivityManager.getInstance().setMainActivity(mainActivity);
        util.checkMediationSDKInitializerStatus();
        assertEquals(2, util.getSDKInitializerStatus());
    }

    @Test
    public void waitingHoldsInitUntilTheMediationSdkIsDone() {
        // destory and sdkInited = false clear what the setup's init left behind, so the new init
        // has to wait instead of finding MAX already started.
        MkApplovinAdSdkInitializer.destory();
        MkApplovinAdSdkInitializer.sdkInited = false;
        MkAppLovinMediationSDKInitUtil util = new MkAppLovinMediationSDKInitUtil();
        util.waitingAdMediationSDKInit();
        util.initSDK();
        Loopers.idleMain();
        // Waiting began before initSDK, so the status stays at 0 even after the main looper has
        // run.
        assertEquals(0, util.getSDKInitializerStatus());

        util.endWaitingAdMediationSDKInit();
        // Ending the wait sets status 2 at once, with no looper run in between.
        assertEquals(2, util.getSDKInitializerStatus());
    }
}
