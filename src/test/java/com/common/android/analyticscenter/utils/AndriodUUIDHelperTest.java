/*
 * Checks the order of the advertising-id fetch: the listener gets the id while the helper still
 * reports unfinished with no UUID, and only after the listener returns do isGotGAIDFinished,
 * getUUID and getGaid show that same id.
 */
package com.common.android.analyticscenter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.common.android.Loopers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AndriodUUIDHelperTest {
    @Test
    public void idReachesTheListenerThenTheGetters() throws Exception {
        AtomicReference<String> heard = new AtomicReference<>();
        CountDownLatch listenerMayReturn = new CountDownLatch(1);
        AndriodUUIDHelper.setListener(gaid -> {
            heard.set(gaid);
            try {
                // Holds the listener open so the mid-callback state can be read; the assertions
                // below can only run if the listener runs off the test thread.
                listenerMayReturn.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        AndriodUUIDHelper.initGPAdverstingId(RuntimeEnvironment.getApplication());

        // The fetch has not ended while the listener runs.
        assertFalse(AndriodUUIDHelper.isGotGAIDFinished());
        assertNull(AndriodUUIDHelper.getUUID());
        listenerMayReturn.countDown();
        // Idles the main looper up to 100 times, 50 ms apart, so any work the finishing fetch
        // posted there can run.
        Loopers.runMainUntil(AndriodUUIDHelper::isGotGAIDFinished);

        assertNotNull(heard.get());
        assertEquals(heard.get(), AndriodUUIDHelper.getUUID());
        assertEquals(heard.get(), AndriodUUIDHelper.getGaid());
    }
}
