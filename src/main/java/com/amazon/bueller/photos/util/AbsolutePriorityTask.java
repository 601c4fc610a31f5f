/*
 * Orders tasks by a Long priority, larger first, then by creation time, earlier first, for use in
 * a priority queue.
 */
package com.amazon.bueller.photos.util;

import java.util.concurrent.Callable;

/**
 *  One example runnable-comparable class - Priority task based on priority object and time
 *
 */
public final class AbsolutePriorityTask extends PriorityTask {
    public AbsolutePriorityTask(final Callable callable, final Long priority) {
        super(callable, priority);
    }

    @Override
    public int compareTo(final Object o) {
        /* Smaller value will be executed first.
           We want to process bigger priority first */
        PriorityTask another = (PriorityTask) o;

        // Example: priorities 5 and 3 give -1, so 5 runs first; equal priorities fall back to the
        // older timestamp.
        return (Long) priority > (Long) another.priority ? -1 : ((Long) priority < (Long) another.priority ? 1 : timestamp.compareTo(another.timestamp));
    }
}
