package com.amazon.identity.auth.device.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link java.util.concurrent.ThreadFactory} implementation which will set the thread name
 * of any threads it creates.
 * </br>
 * The threads will be named <code>threadNamePrefix#num</code>, where <code>num</code>
 * indicates which thread it is. For example, the third thread in a thread pool with an
 * ID of 'widget thread' would have the name 'widget thread#3'.
 */
public class NamedThreadFactory implements ThreadFactory {
    /**
     * Counter which keeps track of the instance of what thread this is.
     */
    private final AtomicInteger mThreadNum = new AtomicInteger(1); //Start counting at 1.

    /**
     * The thread ID for threads in this pool.
     */
    private final String mName;

    /**
     * Constructor
     * @param name The id to set for all the threads in this pool.
     * </br>
     * This is usually used to identify which service or component this thread factory
     * generated threads for, such as 'ExecutorManager'. The actual name seen in Logcat
     * is of the form @threadName#number, with each instance added by the thread factory
     * being given an unique number.
     */
    NamedThreadFactory(final String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns a new thread instance.
     */
    @Override
    public Thread newThread(Runnable r) {
        // getAndIncrement is atomic, so each thread gets a distinct number even when threads are
        // created concurrently, e.g. "pool#1", "pool#2".
        return new Thread(r,  String.format("%s#%d", mName, mThreadNum.getAndIncrement()));
    }
}
