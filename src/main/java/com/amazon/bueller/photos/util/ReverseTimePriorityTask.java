/*
 * Priority task that ignores priority and runs the newest task first, comparing only creation
 * timestamps.
 */
package com.amazon.bueller.photos.util;

import java.util.concurrent.Callable;

/**
 * One example runnable-comparable class - Priority task based on timestamp
 *
 */
public final class ReverseTimePriorityTask extends PriorityTask {

    public ReverseTimePriorityTask(final Callable callable) {
        // Priority is fixed at 0, and compareTo never reads it.
        super(callable, 0L);
    }

    @Override
    public int compareTo(final Object o) {
        /*
           Processor treats "smaller" value as "higher" priority.
           ex: We want ReverseTimePriorityTask with most recent timestamp to be processed first

           Most recent timestamp: returns -1
           Oldest timestamp: returns 1

           Equal timestamps: returns 0
         */
        PriorityTask another = (PriorityTask) o;

        // Example: timestamps 2000 and 1000 give -1, so the task made at 2000 runs first.
        return timestamp.equals(another.timestamp) ? 0 : (timestamp > another.timestamp ? -1 : 1);
    }
}
