/*
 * Creates threads that all join one thread group and carry the given name with an increasing
 * number, such as "worker #1", "worker #2". Every thread is non-daemon and gets the configured
 * priority, whatever it inherited from its creator.
 */
package com.amazon.bueller.launcher.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    private final ThreadGroup mGroup;

    private final AtomicInteger mThreadNumber = new AtomicInteger(1);

    private final String mName;

    private final int mThreadPriority;

    public NamedThreadFactory(final String threadName, final int threadPriority) {
        mName = threadName;
        final SecurityManager s = System.getSecurityManager();
        // Uses the security manager's thread group when one is installed, else the group of the
        // thread building the factory.
        mGroup = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        mThreadPriority = threadPriority;
    }

    public NamedThreadFactory(final String threadName) {
        this(threadName, Thread.NORM_PRIORITY);
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        // The counter is atomic, so concurrent calls never hand out the same number; a stack size
        // of 0 lets the runtime choose.
        final Thread t = new Thread(mGroup, runnable, mName + " #" + mThreadNumber.getAndIncrement(), 0);
        if (t.isDaemon())
            t.setDaemon(false);
        if (t.getPriority() != mThreadPriority)
            t.setPriority(mThreadPriority);
        return t;
    }

}
