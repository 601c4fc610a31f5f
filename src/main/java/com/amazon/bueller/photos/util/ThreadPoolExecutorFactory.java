/*
 * Builds thread pools whose threads all carry the same given name and run at normal priority.
 */
package com.amazon.bueller.photos.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A factory class to create ThreadPoolExecutors.
 */
public final class ThreadPoolExecutorFactory {

	private static int CORE_THREADS = 1;
	private static int MAX_THREADS = 3;
	private static int IDLE_KEEP_ALIVE_TIME = 500;

    public static ThreadPoolExecutor createDefaultThreadPool(final String threadName) {
        // With an unbounded LinkedBlockingQueue, the executor adds threads past the core count
        // only when the queue rejects work, which it never does here, so tasks queue behind one
        // thread.
        return new ThreadPoolExecutor(CORE_THREADS, MAX_THREADS, IDLE_KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(final Runnable r) {
                final Thread thread = new Thread(r, threadName);
                thread.setPriority(Thread.NORM_PRIORITY);
                return thread;
            }
        });
	}
}
