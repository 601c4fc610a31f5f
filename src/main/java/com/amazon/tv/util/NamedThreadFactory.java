/*
 * ThreadFactory that makes non-daemon, minimum-priority threads named with a fixed prefix and a
 * running number, all in the thread group captured at construction.
 */
package com.amazon.tv.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A ThreadFactory naming threads with a number appended.
 */
public final class NamedThreadFactory implements ThreadFactory {

    private final ThreadGroup mGroup;
    /**
     * Starts at 1 and is shared by every thread from this factory, so names run "name #1", "name
     * #2" and so on with no repeats, even across concurrent calls.
     */
    private final AtomicInteger mThreadNumber = new AtomicInteger(1);
    private final String mName;
    private final int mThreadPriority;

    /**
     * @param name
     *            the name for thread
     */
    public NamedThreadFactory(final String name) {
        mName = name;
        final SecurityManager s = System.getSecurityManager();
        // The group comes from the security manager when one is installed, otherwise from the
        // thread that constructs the factory.
        mGroup = (s != null) ? s.getThreadGroup() : Thread.currentThread()
                .getThreadGroup();
        mThreadPriority = Thread.MIN_PRIORITY;
    }
    
    @Override
    public Thread newThread(final Runnable r) {
        // A stack size of 0 leaves the choice to the runtime.
        Thread t = new Thread(mGroup, r,
                              mName + " #" + mThreadNumber.getAndIncrement(),
                              0);
        // A new thread copies daemon status and priority from the thread that creates it, so both
        // are forced here.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != mThreadPriority) {
            t.setPriority(mThreadPriority);
        }
        return t;
    }
}
