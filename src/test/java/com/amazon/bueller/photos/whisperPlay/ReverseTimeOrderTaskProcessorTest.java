/*
 * Submits three TimePriorityTasks to a ReverseTimeOrderTaskProcessor built with 1, pausing between
 * submissions so their times differ. It then resumes the processor, waits on each future and
 * checks the order in which the tasks ran.
 */
package com.amazon.bueller.photos.whisperPlay;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReverseTimeOrderTaskProcessorTest {

    @Test
    public void ofTheTasksThatWaitTheNewestRunsFirst() throws Exception {
        final ReverseTimeOrderTaskProcessor processor = new ReverseTimeOrderTaskProcessor(1);
        final List<Integer> ran = new CopyOnWriteArrayList<>();
        final List<Future<?>> done = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            final int task = i;
            done.add(processor.submitTask(new TimePriorityTask(() -> ran.add(task))));
            // The 10 ms pause gives each task a later time than the one before it.
            SystemClock.sleep(10);
        }
        // Resumed only after all three are submitted, so two of them are still waiting when the
        // order is decided.
        processor.resume();
        for (final Future<?> future : done) {
            // Each future gets up to 5 seconds, so a task that never runs fails the test instead
            // of hanging it.
            future.get(5, TimeUnit.SECONDS);
        }
        // the first goes straight to the one worker; the two that waited run newest first
        assertEquals(List.of(0, 2, 1), ran);
        // Shuts the processor down after the check.
        processor.destroy();
    }
}
