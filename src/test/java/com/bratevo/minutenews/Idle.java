/*
 * Test helper that repeatedly runs the paused main looper and sleeps briefly until a condition
 * holds, failing after about ten seconds of wall-clock time; tests use it to wait for background
 * work whose results are posted to the main thread.
 */
package com.bratevo.minutenews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper, its clock advancing, until a condition holds (background tasks post to it). */
public final class Idle {

    public static void until(BooleanSupplier done) {
        // The deadline is real time, not looper time, since the looper's clock is moved forward
        // artificially below.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // idleFor advances the looper's clock by 20 ms and runs every message due by then, so
            // delayed posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The short real sleep gives background threads time to finish and post.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
