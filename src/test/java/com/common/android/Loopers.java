package com.common.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper, as the phone would, while work on other threads posts to it.
 */
public class Loopers {
    public static void runMainUntil(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of 50 ms give about five seconds before the test fails.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            // Sleeps for real, so other threads can post while the looper is idle.
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** Lets a minute pass on the main looper: a shown ad plays to its end. */
    public static void playToEnd() {
        // idleFor moves the fake clock on, so posts delayed up to a minute run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    }

    public static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
