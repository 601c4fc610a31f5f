/*
 * Checks that CompletionReceiver stores success before it counts down its latch. The latch is
 * replaced by one that reads the flag right after countDown, as the woken waiter would.
 */
package com.amazon.bueller.launcher.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompletionReceiverTest {

    @Test
    public void theWaiterReleasedByASuccessfulCompletionReadsSuccess() {
        final CompletionReceiver receiver = new CompletionReceiver();
        // Starts false, so only the receiver can make the read true.
        receiver.success = new AtomicBoolean(false);
        final AtomicBoolean read = new AtomicBoolean();
        receiver.latch = new CountDownLatch(1) {
            @Override
            public void countDown() {
                super.countDown();
                // the waiter wakes here and reads the result
                read.set(receiver.success.get());
            }
        };
        // Passing the receiver as the ordered broadcast's final receiver delivers it with
        // RESULT_OK as the result code.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent("completed"), null, receiver, null,
                Activity.RESULT_OK, null, null);
        // The broadcast is delivered only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // This would fail if success were set after countDown, because the waiter would read
        // false.
        assertTrue(read.get());
    }
}
