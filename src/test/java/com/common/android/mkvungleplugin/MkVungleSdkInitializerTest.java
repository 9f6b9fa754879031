/*
 * Checks the shared start-up of MkVungleSdkInitializer. The first init call runs it, callers that
 * arrive while it runs hear initializing and then success, and callers after that get success at
 * once. Each test first drops the singleton with destory and resets sdkInited, so no earlier
 * test's success carries over. Recorder turns each listener call into a string, and the Mintegral
 * tests reuse it.
 */
package com.common.android.mkvungleplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.common.android.Loopers;
import com.common.android.base.callback.SDKInitializeListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MkVungleSdkInitializerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    public static class Recorder implements SDKInitializeListener {
        /**
         * Entries read "initializing", "success" or "error " plus the message, in call order.
         */
        public final List<String> events = new ArrayList<>();

        @Override
        public void onSDKInitializing() {
            events.add("initializing");
        }

        @Override
        public void onSDKInitSuccess() {
            events.add("success");
        }

        @Override
        public void onSDKInitError(String error) {
            events.add("error " + error);
        }
    }

    @Before
    public void freshInitializer() {
        MkVungleSdkInitializer.destory();
        MkVungleSdkInitializer.sdkInited = false;
    }

    @Test
    public void firstInitSucceedsAfterItsDelayAndCallersMeanwhileWait() throws Exception {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        long start = System.currentTimeMillis();
        MkVungleSdkInitializer.getInstance().init(context, "vungle-app", first);
        MkVungleSdkInitializer.getInstance().init(context, "vungle-app", second);
        // The second caller hears initializing at once, while the first hears nothing until init
        // ends.
        assertEquals(List.of("initializing"), second.events);

        Loopers.runMainUntil(() -> first.events.contains("success"));
        // Init takes at least 2000 ms, counted from just before the first call.
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertEquals(List.of("success"), first.events);
        assertEquals(List.of("initializing", "success"), second.events);

        Recorder later = new Recorder();
        MkVungleSdkInitializer.getInstance().init(context, "vungle-app", later);
        // After success, a new caller is answered at once, with no looper run.
        assertEquals(List.of("success"), later.events);
    }

    @Test(expected = RuntimeException.class)
    public void emptyAppIdThrows() {
        // An empty app id throws from init itself.
        MkVungleSdkInitializer.getInstance().init(context, "", new Recorder());
    }

    @Test
    public void mediationHoldsInitAndReleasesItsCallers() throws Exception {
        Recorder direct = new Recorder();
        MkVungleSdkInitializer.getInstance().init(context, "vungle-app", direct);
        Loopers.runMainUntil(() -> direct.events.contains("success"));

        MkVungleSdkInitializer.destory();
        // A new instance is told to wait for the mediation SDK before init is called on it.
        MkVungleSdkInitializer.getInstance().startWaitingAdMediationSDKInit();
        Recorder waiting = new Recorder();
        MkVungleSdkInitializer.getInstance().init(context, "vungle-app", waiting);
        Thread.sleep(2200);
        Loopers.idleMain();
        // Sleeping past the 2000 ms delay and then idling shows that the waiting caller is held,
        // not just slow.
        assertTrue(waiting.events.isEmpty());

        // The mediation SDK has brought Vungle up meanwhile.
        MkVungleSdkInitializer.getInstance().endWaitingAdMediationSDKInit();
        // Ending the wait answers success at once, with no looper run.
        assertEquals(List.of("success"), waiting.events);
    }
}
