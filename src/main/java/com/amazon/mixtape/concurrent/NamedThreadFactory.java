/*
 * Creates threads named after a pool name plus a running counter, always non-daemon and always at
 * one fixed priority. The counter belongs to the factory instance, so every thread from one
 * factory gets a distinct suffix even when threads are created concurrently.
 */
package com.amazon.mixtape.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An implementation of {@link ThreadFactory} that not only sets thread priority but also names threads.
 */
public final class NamedThreadFactory implements ThreadFactory {

    private final String mPoolName;
    private final int mThreadPriority;
    private final AtomicInteger mThreadCount;

    public NamedThreadFactory(final String poolName) {
        this(poolName, 3);
    }

    public NamedThreadFactory(final String poolName, final int threadPriority) {
        mPoolName = poolName;
        mThreadPriority = threadPriority;
        mThreadCount = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(final Runnable r) {
        // Threads are named after the pool followed by a running number, e.g. 'Pool-0', 'Pool-1'.
        final Thread podThread = new Thread(r, mPoolName + "-" + mThreadCount.getAndIncrement());
        // A new Thread takes its daemon status and priority from the thread creating it, so both
        // are forced here and changed only when the inherited value differs.
        if (podThread.isDaemon())
        {
            podThread.setDaemon(false);
        }
        if (podThread.getPriority() != mThreadPriority)
        {
            podThread.setPriority(mThreadPriority);
        }
        return podThread;
    }
}
