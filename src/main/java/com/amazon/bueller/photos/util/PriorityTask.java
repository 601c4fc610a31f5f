/*
 * Base for prioritized FutureTasks: it keeps a priority value and a creation timestamp that
 * subclasses combine in compareTo.
 */
package com.amazon.bueller.photos.util;

import android.os.SystemClock;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * An implementation wrapper of {@link FutureTask} to add priority information
 * Any runnable class which is to be wrapped by this class must implement
 * {@link Comparable}
 *
 */
public abstract class PriorityTask<T extends Comparable<T>> extends FutureTask implements Comparable<PriorityTask<T>> {
    final T priority;
    final Long timestamp;

    public PriorityTask(final Callable callable, final T priority) {
        super(callable);
        this.priority = priority;
        // uptimeMillis is monotonic, so a later task never gets a smaller timestamp; tasks made in
        // the same millisecond tie.
        this.timestamp = SystemClock.uptimeMillis();
    }
}
