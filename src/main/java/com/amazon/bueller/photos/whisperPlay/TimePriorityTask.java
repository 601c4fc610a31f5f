package com.amazon.bueller.photos.whisperPlay;

import android.os.SystemClock;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Contains task that can be prioritized based on how recent the task item was added.
 */
public final class TimePriorityTask extends FutureTask implements Comparable<TimePriorityTask>  {

    private long priority;

    public TimePriorityTask(Callable callable) {
        super(callable);
        // Uptime at construction sets the priority, so a task made later has the higher value.
        priority = SystemClock.uptimeMillis();
    }

    @Override
    public int compareTo(TimePriorityTask another) {
        // The newer task sorts first; ties still return 1, so this method never returns 0.
        return priority > another.priority ? -1 : 1;
    }
}
